/*
 * Downloads an encrypted policy document and a separate signature from two URLs, checks the
 * signature against a public key taken from a certificate in the app assets, decrypts the policy,
 * and writes it to an app-private file that the subclass then parses. Subclasses supply URL parts,
 * logging, XML parsing and setup hooks. load() must run before refreshPolicy(), because
 * buildUrls() fills the static URLs that both downloads open. Those URLs are static, so every
 * Policy instance shares them and the most recent load() decides them.
 */
package net.melvivio.droidx3.common;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import net.melvivio.d3o.scan.StringDecoder;
import net.melvivio.droidx3.engine.ScanResult;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 각 버전 별 정책을 담은 클래스를 객체화하기 위한 틀
 */
public abstract class Policy {
    /**
     * Decoded once at class initialisation and joined with the subclass URL parts in buildUrls();
     * cacheFileName names the private file refreshPolicy writes and rereads.
     */
    private static final String defaultSuffix = ScanResult.xorDecodeString("");
    private static final String defaultPrefix = ScanResult.xorDecodeString("");
    private static final String cacheFileName = ScanResult.xorDecodeString("");
    private static final String fallbackTag = ScanResult.xorDecodeString("");

    /* 정책 파일 다운로드 주소 */
    private static String primaryUrl = null;
    /* 서명 다운로드 주소 */
    private static String secondaryUrl = null;

    private final String shortLabel = ScanResult.xorDecodeString("");
    private final String trueLabel = ScanResult.xorDecodeString("");
    /**
     * Key bytes come from the decoded string in the platform default charset; decryptPayload uses
     * the same key for both the policy body and the signature body.
     */
    private final byte[] cipherKey = ScanResult.xorDecodeString("").getBytes();

    /**
     * Runs download, empty check, signature check, decryption, caching and parsing in that order,
     * and any Exception on the way stops the chain and is caught and logged below. Every path that
     * completes returns true, success or failure, so the return value cannot tell a caller whether
     * parsePolicyXml ran.
     */
    public final boolean refreshPolicy() {
        /* Download policy document */
        InputStream is = null;
        try {
            // IOException subtypes thrown while fetching are logged there and rethrown, so they
            // land in the matching catch clauses of this method.
            StringBuilder content = fetchPrimaryContent();

            // 빈 정책이 전달되었을 경우
            if (content.toString().trim().length() == 0) {
                // Blank or whitespace-only content is rejected before the signature URL is ever
                // opened.
                logCode(3, ScanResult.xorDecodeString(""));
                throw new Exception(ScanResult.xorDecodeString(""));
            }

            // 정책 파일을 파싱하기 전, 서명을 검증한다.
            if (!verifyPolicySignature(content.toString())) {
                // A signature mismatch becomes a plain Exception, handled by the last catch
                // clause.
                logCode(6);
                throw new Exception(ScanResult.xorDecodeString(""));
            }

            // decrypt the content
            String decryptedPolicy;
            try {
                // Android Base64.decode throws IllegalArgumentException on malformed input, so
                // both a bad charset and bad Base64 end as logCode 3.
                decryptedPolicy = decryptPayload(content.toString());
            } catch (UnsupportedEncodingException e) {
                logCode(3, ScanResult.xorDecodeString("") + e.getMessage());
                throw new Exception(ScanResult.xorDecodeString(""));
            } catch (IllegalArgumentException e) {
                logCode(3, ScanResult.xorDecodeString("") + e.getMessage());
                throw new Exception(ScanResult.xorDecodeString(""));
            }

            // Null or blank plaintext is rejected so an empty file never replaces the cached
            // policy.
            if (decryptedPolicy == null || decryptedPolicy.trim().length() == 0) {
                logCode(3);
                throw new Exception(ScanResult.xorDecodeString(""));
            }

            // MODE_PRIVATE overwrites any earlier cache file, and the parser then reads the file
            // back instead of the in-memory string.
            FileOutputStream fos = appContext.openFileOutput(cacheFileName, Context.MODE_PRIVATE);
            fos.write(decryptedPolicy.getBytes());
            fos.close();

            is = new BufferedInputStream(appContext.openFileInput(cacheFileName));
            parsePolicyXml(is);

        } catch (UnsupportedEncodingException e) {
            // Clauses for IOException subclasses must stay above the IOException clause, since
            // Java rejects a subclass catch placed after its superclass.
            logCode(2, ScanResult.xorDecodeString("")+e.getMessage());
        } catch (MalformedURLException e) {
            logCode(2, ScanResult.xorDecodeString("")+e.getMessage());
        } catch (XmlPullParserException e) {
            logCode(2, ScanResult.xorDecodeString("")+e.getMessage());
        } catch (FileNotFoundException e) {
            logCode(4, ScanResult.xorDecodeString("")+e.getMessage());
        } catch (SocketTimeoutException e) {
            // Read or connect timeouts map to code 8, the same code the IOException clause uses
            // when its message matches the decoded marker.
            logCode(8, ScanResult.xorDecodeString("")+e.getMessage());
        } catch (UnknownHostException e) {
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
        } catch (IOException e) {
            // A null message is replaced before contains() below, which would otherwise throw
            // NullPointerException; that null case also logs code 5.
            String msg = e.getMessage(); // 예외 메시지의 null 가능성 때문에.
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+msg);
            if(msg == null) {
                msg = ScanResult.xorDecodeString("");
                logCode(5);
            }
            if(msg.contains(ScanResult.xorDecodeString(""))) {
                logCode(8);
            }
        } catch (IndexOutOfBoundsException e) {
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
            logCode(5);
        } catch (Exception e) {
            // Receives the plain Exceptions thrown above for empty, unsigned or undecryptable
            // content, as well as runtime failures from the subclass parser.
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
        } finally {
            // Closes only the parse stream; a close failure is printed and does not change the
            // result.
            if (is != null) try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * 정책 파일을 다운로드 하여 StringBuilder로 반환하는 함수
     * @return 다운로드 한 정책 파일을 문자열로 변환하여 담고 있는 StringBuilder 객체
     * @throws RuntimeException
     * @throws IOException
     */
    private StringBuilder fetchPrimaryContent() throws RuntimeException, IOException {
        StringBuilder content = new StringBuilder();
        InputStream is1 = null;

        try {
            // If load() has not run, primaryUrl is null and new URL(null) throws
            // MalformedURLException.
            URL url1 = new URL(primaryUrl);
            URLConnection urlConnection1 = url1.openConnection();
            // Connect waits at most 1200 ms; the read timeout is half the update budget by integer
            // division (10000 gives 5000 ms) and limits each blocking read, not the whole
            // download.
            urlConnection1.setConnectTimeout(1200);
            urlConnection1.setReadTimeout(GlobalValues.getUpdateMaxTime() / 2); // 백신 정책 갱신 전체 timeout 중 절반만큼
            is1 = urlConnection1.getInputStream();

            // The charset here comes from a decoded constant, while the signature download always
            // reads UTF-8.
            Reader reader = new BufferedReader(new InputStreamReader(is1, ScanResult.xorDecodeString("")));
            char[] chars = new char[1024];

            // Reads 1024-char chunks until -1; only len chars are appended because the last chunk
            // is usually partial.
            for(int len; (len = reader.read(chars)) != -1;) {
                content.append(chars, 0, len);
            }

        } catch (FileNotFoundException e) {
            // Each clause logs and rethrows the same exception so refreshPolicy can map its type
            // to a log code.
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
            throw e;
        } catch (MalformedURLException e) {
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
            throw e;
        } catch (UnknownHostException e) {
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
            throw e;
        } catch (SocketTimeoutException e) {
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
            throw e;
        } catch (IOException e) {
            String msg = e.getMessage();
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+msg);
            throw e;
        } finally {
            if (is1 != null) {
                try {
                    is1.close();
                } catch (IOException ignored) { }
            }
        }
        // Can return an empty builder when the server sends no body; refreshPolicy checks for
        // that.
        return content;
    }

    /**
     * 정책파일의 서명을 검증하는 함수
     */
    private boolean verifyPolicySignature(String content) throws IOException, IllegalArgumentException {
        boolean rv;
        StringBuilder sigContent = new StringBuilder();

        // The URL and connection are built outside the try, so a malformed signature URL
        // propagates without logCode 6.
        URL url2 = new URL(secondaryUrl);
        URLConnection urlConnection2 = url2.openConnection();
        urlConnection2.setConnectTimeout(1200);
        urlConnection2.setReadTimeout(GlobalValues.getUpdateMaxTime() / 2);

        InputStream is2 = null;
        try {
            // 서명 문자열을 다운로드함.
            is2 = urlConnection2.getInputStream();
            Reader reader = new BufferedReader(new InputStreamReader(is2, StandardCharsets.UTF_8));
            char[] chars = new char[1024];

            for(int len; (len = reader.read(chars)) != -1;) {
                sigContent.append(chars, 0, len);
            }

        } catch (IOException e) {
            logCode(6);
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString(""));
            throw e;
        }
        finally {
            if (is2 != null) {
                // Unlike fetchPrimaryContent, a failure while closing here is not swallowed and
                // propagates as IOException.
                is2.close();
            }
        }

        // 서버로 부터 온 서명문자열이 비어있으면
        if(sigContent.toString().trim().length() == 0) {
            // An empty signature is thrown as IOException, so refreshPolicy reports it through its
            // IOException clause rather than as a failed check.
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString(""));
            logCode(6);
            throw new IOException(ScanResult.xorDecodeString(""));
        }

        // 서명값 복호화.
        try {
            // The signature body is Base64 text decrypted with the same key as the policy, and the
            // plaintext is expected to be hex digits.
            String sigContentDecoded = decryptPayload(sigContent.toString());

            if(sigContentDecoded != null) {
                // 공개키 가져오기
                PublicKey pbk = loadPublicKey();

                if(pbk != null) {
                    // 서명 확인. Signature.verify()에서 발생가능한 예외를 서명확인 실패 처리.
                    try {
                        // The signed bytes are the raw downloaded Base64 text in the default
                        // charset, not the decrypted policy, so the check runs before decryption.
                        Signature sign = Signature.getInstance(ScanResult.xorDecodeString(""));
                        sign.initVerify(pbk);
                        sign.update(content.getBytes());
                        // hexToBytes throws IllegalArgumentException for odd length and
                        // NumberFormatException, a subclass, for non-hex digits; both are caught
                        // here.
                        rv = sign.verify(hexToBytes(sigContentDecoded));
                    } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException
                            | IllegalArgumentException e) { // hexToBytes()에서 발생 가능한 예외 처리.
                        log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
                        // Crypto failures count as a mismatch and are not rethrown.
                        rv = false;
                    }
                }
                else
                    rv = false;

                // 서명 실패 로그
                if(!rv) logCode(6);
            }
            else
                rv = false;
        }
        catch (IOException | IllegalArgumentException e) {
            // Decryption failures are logged with the exception text and rethrown to
            // refreshPolicy.
            logCode(6, e.toString());
            throw e;
        }

        log(Constants.PolicyLog.DEBUG, ScanResult.xorDecodeString("")+rv);
        return rv;
    }

    /**
     * 주어진 상수 이름을 가진 공개키를 로딩하여 반환하는 함수.
     * @return 정상적으로 로딩된 공개키 객체. 로딩 실패 시 null을 반환함.
     */
    private PublicKey loadPublicKey() {
        // Without a context no key can be loaded; the caller treats null as a failed verification.
        if(appContext == null) return null;

        InputStream is = null;
        PublicKey key = null;
        try {
            is = appContext.getAssets().open(ScanResult.xorDecodeString(""));

            CertificateFactory factory = CertificateFactory.getInstance(ScanResult.xorDecodeString(""));
            // The certificate type comes from a decoded constant and the result is cast to
            // X509Certificate before its key is read.
            X509Certificate cert = (X509Certificate)factory.generateCertificate(is);
            key = cert.getPublicKey();
        } catch (Exception e) {
            // Any loading or parsing failure leaves key null instead of throwing.
            log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    log(Constants.PolicyLog.ERROR, ScanResult.xorDecodeString("")+e.getMessage());
                }
            }
        }
        return key;
    }

    /**
     * base64 문자열로 전달받은 데이터를 복호화하여 응답하는 함수.
     * @param data base64로 인코딩된 암호화된 문자열값.
     * @return 복호화된 암호화된 값.
     * @throws UnsupportedEncodingException 복호화 함수 실행 시 문자셋 명이 잘못되었을 때 발생.
     */
    private String decryptPayload(String data) throws UnsupportedEncodingException, IllegalArgumentException {
        byte[] base64Data = Base64.decode(data, Base64.DEFAULT);

        StringDecoder cipherHelper = new StringDecoder();
        // A new StringDecoder is made per call and given the decoded bytes, the shared cipherKey
        // and a decoded constant; both callers treat a null result as failure.
        return cipherHelper.decode(base64Data, cipherKey, ScanResult.xorDecodeString(""));
    }

    /**
     * Holds the application context, so the object is not tied to the Activity or Service that
     * built it.
     */
    public Context appContext;

    public Policy(Context context) {
        // A null context throws NullPointerException here.
        appContext = context.getApplicationContext();
    }

    /**
     * 각 정책 클래스에서 이 함수를 override 구현하여 정책 관련 데이터를 초기화하거나 load policy를 실행하게 한다.
     */
    public abstract void initConfig();

    /**
     * Gets a buffered stream over the cached file; refreshPolicy closes it after this returns or
     * throws.
     */
    public abstract void parsePolicyXml(InputStream is) throws XmlPullParserException, IOException;
    public abstract void log(Constants.PolicyLog logtype, String msg);
    /**
     * In this class, code 6 marks signature trouble, 3 bad content or decryption, 8 timeouts, 4
     * file not found, 2 parse, URL or encoding errors, and 5 the null-message and index cases.
     */
    public abstract void logCode(int code, String... arg);
    public abstract String getUrlPrefix();
    public abstract String getUrlSuffix();
    public abstract void onPolicyLoaded();

    /**
     * 도메인 생성 규칙에 맞추어 primaryUrl라 secondaryUrl을 설정한다.
     */
    private void buildUrls() {
        // Primary is prefix + defaultPrefix + suffix + defaultSuffix; secondary swaps fallbackTag
        // in for defaultPrefix, so the two URLs differ only in that middle part.
        primaryUrl = new StringBuilder()
                .append(getUrlPrefix())
                .append(defaultPrefix)
                .append(getUrlSuffix())
                .append(defaultSuffix)
                .toString();
        secondaryUrl = new StringBuilder()
                .append(getUrlPrefix())
                .append(fallbackTag)
                .append(getUrlSuffix())
                .append(defaultSuffix)
                .toString();
    }

    /**
     * 정책 클래스를 사용하기 전에 설정 값들을 설정한다.
     */
    public void load() {
        // initConfig runs first so the subclass values behind getUrlPrefix and getUrlSuffix are
        // ready before buildUrls reads them; onPolicyLoaded runs once the URLs exist.
        initConfig();
        buildUrls();
        onPolicyLoaded();
    }

    /**
     * 16진수 문자열을 바이트배열로 변환해주는 함수. 홀수 자리의 문자열을 받으면 IllegalArgumentException을 발생함.
     * @param hex 16진수 문자열
     * @return hex를 8비트(1바이트) 단위로 바이트 배열로 변환. 한 글자가 4비트로 표현된다. 따라서 hex는 2의 배수 자리의 문자열이어야 함.
     * @throws IllegalArgumentException hex가 2의 배수 자리의 문자열이 아닐 경우 발생.
     */
    private byte[] hexToBytes(String hex) throws IllegalArgumentException {
        // Null input gives null back rather than an exception.
        if (hex == null) {
            return null;
        } else if (hex.length() % 2 == 1) {
            // Odd length fails, for example "abc", because the last digit would have no pair.
            throw new IllegalArgumentException(ScanResult.xorDecodeString("") + hex + ScanResult.xorDecodeString(""));
        } else {
            int bytesArrayLen = hex.length() / 2;
            byte[] bytes = new byte[bytesArrayLen];
            for (int i = 0; i < bytesArrayLen; i++) {
                String temp = hex.substring(i * 2, i * 2 + 2);
                // Two hex digits parse to 0..255 in a short, which Byte.parseByte would reject
                // above 127; the cast then wraps, so "0aff" gives {10, -1}.
                short byteValue = Short.parseShort(temp, 16);
                bytes[i] = (byte) byteValue;
            }

            return bytes;
        }
    }
}
