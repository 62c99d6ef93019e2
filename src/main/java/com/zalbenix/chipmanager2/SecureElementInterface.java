/*
 * Wraps a secure element backend behind an API that takes and returns APDUs as hex text, while the
 * backend exchanges raw bytes. select opens a logical channel, selects an applet and stores the
 * channel in a static field that all instances share. transmit and sendCommand check that channel
 * before sending, and deselect closes it and sets it to -1. sendCommand answers a 61xx status with
 * a GET RESPONSE, and select closes other channels and retries on some status words. The NFC
 * lifecycle methods act only when the backend's class is exactly NFCSE.
 */
package com.zalbenix.chipmanager2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.mideren.zalbenix.cardservice.util.DebugLog;

public class SecureElementInterface {
	private final String TAG = "SecureElementInterface";
	
	/**
	 * Stays null unless an owner named ZalbenixNfc was given and the backend was built without an
	 * exception; every APDU method checks it first.
	 */
	private SEInterface seInterface = null;
	private Context mContext;
	/**
	 * Static, so a channel opened through one instance is the one every other instance transmits
	 * on; a negative value means no usable channel.
	 */
	private static long logicalChannel = 0;
	
	/* eSE Error Code define. */
	long ERROR_SUCCESS           			= 0;
	long ERROR_UNSUPPORTED       			= -1;
	long ERROR_PARAM                  		= -2;
	long ERROR_HANDLE              			= -3;
	long ERROR_CHANNEL             			= -4;
	long ERROR_MEMORY              			= -5;
	long ERROR_NO_USIM             			= -6;
	long ERROR_TIMEOUT             			= -8;
	/**
	 * The constants from here down are the codes this class itself returns, ERROR_BINDING whenever
	 * there is no backend.
	 */
	long ERROR_BINDING             			= -100;
	long ERROR_REMOTE              			= -101;
	long ERROR_LOGICAL_CHANNEL     			= -102;
	long ERROR_IO                  			= -103;

	/**
	 * Leaves seInterface null, so every call returns ERROR_BINDING or does nothing until
	 * setSecureElementInterface is called.
	 */
	public SecureElementInterface() {
	}

	/**
	 * Only an owner whose simple class name is ZalbenixNfc gets a backend. Any other owner, or an
	 * exception while building it, leaves seInterface null, and calls then return ERROR_BINDING or
	 * do nothing.
	 */
	public SecureElementInterface(Context context, Object owner, String id) {
		this.mContext = context;
		String type = owner.getClass().getSimpleName();
		// Only the ZalbenixNfc owner gets a secure element backend
		if(type.compareTo("UsimLib") == 0) {
		} else if(type.compareTo("SEIO") == 0) {
		} else if(type.compareTo("TsmClient") == 0) {
		} else if(type.compareTo("ZalbenixNfc") == 0) {
            try {
                seInterface = new NFCSE(mContext, this, id.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	public static long getLogicalChannel() {
		return logicalChannel;
	}
	
	/**
	 * Uses the same owner test as the constructor; an owner that does not match keeps any backend
	 * set earlier.
	 */
	protected void setSecureElementInterface(Context context, Object owner, String id) {
		this.mContext = context;
		String type = owner.getClass().getSimpleName();
		// Only the ZalbenixNfc owner gets a secure element backend
		if(type.compareTo("UsimLib") == 0) {
		} else if(type.compareTo("SEIO") == 0) {
		} else if(type.compareTo("TsmClient") == 0) {
		} else if(type.compareTo("ZalbenixNfc") == 0) {
            try {
                seInterface = new NFCSE(mContext, this, id.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * Returns the byte length of the select response (not its character count) and writes that
	 * response into resp as hex text; a negative result is a backend error code or a failed
	 * channel assignment.
	 */
	public long select(String aid, String PATH, byte[] resp) {
		long result = ERROR_BINDING;
		if(seInterface == null) return result;

	    byte[] sw = new byte[2];
	    byte[] data = new byte[256];
		byte[] _aid_;

	    result = seInterface.assignChannel();
	    this.logicalChannel = result;
	    if(this.logicalChannel >= 0) {
	    	// The AID is hex text, so "A000" becomes the two bytes 0xA0 0x00.
	    	_aid_ = new byte[aid.length()/2];
	    	this.asciiToHex(aid.getBytes(), aid.length()/2, _aid_);
	    	result = seInterface.selectApplet(_aid_, PATH, data);
	    	
	    	if(result >= 0) {
	    		int tlen = (int)result;
	    		this.copyStatusWord(data, tlen, sw);
	    		
	    		int len[] = new int[1];
	    		// Closes logical channel 3 with MANAGE CHANNEL (INS 0x70, P1 0x80, P2 = channel),
	    		// then retries the select once and returns whatever the retry gives.
	    		if ((sw[0] == 0x68) && (sw[1] == (byte)0x81)){ //LOGICAL CHANNEL NOT SUPPORTED
	    			byte[] cmd = new byte[] {0x00, 0x70, (byte)0x80, 0x03};
	    			sw[0] = 0x00;
	    			sw[1] = 0x00;
	    			len[0] = 0;

	    			sendCommand(cmd, data, len, sw);	
					result = seInterface.selectApplet(_aid_, PATH, data);
					hexToAscii(data, (int)result, resp);
					return result;
				} else if ((sw[0] == 0x69) && (sw[1] == (byte)0x85)){ //CONDITIONS OF USE NOT SATISFIED
	    			DebugLog.d("JEH", "sw 6985!! logicalChannel = " + this.logicalChannel);
	    			// Closes the channels among 1 to 3 other than the current one, so channel 1
	    			// closes 2, channel 2 closes 1, and channel 3 closes 1 and 2, before retrying
	    			// the select.
	    			byte[] cmd = new byte[] {0x00, 0x70, (byte)0x80, 0x01};
	    			sw[0] = 0x00;
	    			sw[1] = 0x00;
	    			len[0] = 0;
	    			if(this.logicalChannel == 1) {
	    				cmd[3] = 0x02;
	    				sendCommand(cmd, data, len, sw);	
					} else if(this.logicalChannel == 2) {
						cmd[3] = 0x01;
						sendCommand(cmd, data, len, sw);	
					} else if(this.logicalChannel == 3) {
						cmd[3] = 0x01;
						sendCommand(cmd, data, len, sw);	
						cmd[3] = 0x02;
						sendCommand(cmd, data, len, sw);
					}
	    			
					result = seInterface.selectApplet(_aid_, PATH, data);
					hexToAscii(data, (int)result, resp);
					return result;
				} else if ((sw[0] == 0x61) && (sw[1] != 0x00)) { //RESPONSE BYTES ARE AVAILABLE	        	
	        		// GET RESPONSE with Le taken from SW2, so 61 10 asks for 16 bytes; the result
	        		// then becomes the length of that reply.
	        		byte[] cmd = new byte[] {0x00, (byte)0xc0, 0x00, 0x00, sw[1]};
	        		sw[0] = 0x00;
	        		sw[1] = 0x00;
	        		len[0] = 0;
	        		if(sendCommand(cmd, data, len, sw) >= 0) {
	        			copyStatusWord(data, len[0], sw);						
						result = len[0];
						tlen = len[0];
	        		}
	        	} else {
	        		// Any final status other than 90 00 closes the channel, but the response is
	        		// still copied into resp.
	        		if (!((sw[0] == (byte)0x90) && (sw[1] == 0x00))){
	        			this.deselect();
	        		}
	        	}   	
	    		hexToAscii(data, tlen, resp);
			} else {
				this.deselect();
			}
		}

		return result;
	}
	
    /**
     * Reads two characters per output byte for outArr.length bytes; len is only checked for zero.
     * Digits lose 0x30 and other characters lose 0x37, so 'A'..'F' become 10..15, and "9F" gives
     * 0x9F.
     */
    public void asciiToHex(byte[] inArr, int len, byte[] outArr) {
    	if(inArr == null || len == 0) return;

    	int _high = 0;
    	int _low = 0;
    	for(int i=0; i< outArr.length; i++) {
	        _high = (int)inArr[2*i];
	        if(0x30 <= _high && _high <= 0x39)
	            _high -= 0x30;
	        else
	            _high -= 0x37;

	        outArr[i] = (byte)((byte)_high << 4);
	        
	        _low = (int)inArr[(2*i)+1];
	        if(0x30 <= _low && _low <= 0x39)
	        	_low -= 0x30;
	        else
	            _low -= 0x37;

	        outArr[i] |= (byte)_low;
        }
    }
    
    public void hexToAscii(byte[] inArr, int len, byte[] outArr) {
    	if(inArr == null || outArr == null || len == 0) return;

    	// Caps the count so that neither buffer is overrun; with len 3 and a 4-byte outArr, only 2
    	// bytes are written as 4 characters.
    	int count = Math.min(len, Math.min(inArr.length, outArr.length / 2));
    	int _high = 0;
    	int _low = 0;
    	for(int i=0; i< count; i++) {
	        _high = (int)(inArr[i] & 0xF0) >> 4;
	        if(_high >= 0 && _high <= 9)
	            _high += 0x30;
	        else
	            _high += 0x37;

	        outArr[i*2] = (byte)_high;
	        
	        _low = (int)inArr[i] & 0x0F;
	        if(_low >= 0 && _low <= 9)
	            _low += 0x30;
	        else
	            _low += 0x37;

	        outArr[(i*2)+1] = (byte)_low;
		}
    }
    
    /**
     * The status word is the last two bytes, so len 5 reads data[3] and data[4]; when len is 1 or
     * 2 it reads data[0] and data[1].
     */
    public void copyStatusWord(byte[] data, int len, byte[] sw) {
    	if(data == null || sw == null || len == 0) return;

    	int idx = 0;

		if(len > 2)
			idx = len-2;

		sw[0] = data[idx];
		sw[1] = data[idx+1];
    }
    
	/**
	 * Takes a command and fills outData as hex text, returning the number of characters written; a
	 * 3-byte reply such as 01 90 00 gives "019000" and a result of 6.
	 */
	public long transmit(byte[] inData, byte[] outData) {
		long result = ERROR_BINDING;

		if(seInterface == null){
            DebugLog.d(TAG, "error : seInterface == null");
            return result;
        }
		if(inData == null || outData == null){
            DebugLog.d(TAG, "error : command or response == null");
			result = ERROR_PARAM;
			return result;
		}
		if(this.logicalChannel < 0){
            DebugLog.d(TAG, "error : logicalChannel < 0");
			result = ERROR_CHANNEL;
			return result;
		}

		byte[] sw = new byte[2];
	    int[] len = new int[1];
	    
	    byte[] inBuf = new byte[inData.length/2];
	    byte[] respBuf = new byte[256];

		asciiToHex(inData, inData.length/2, inBuf);

	    result = sendCommand(inBuf, respBuf, len, sw);
	    if(result == ERROR_SUCCESS) {
	    	// Checks the reply length against both buffers before writing, since each reply byte
	    	// needs two characters in outData.
	    	if(len[0] < 0 || len[0] > respBuf.length || len[0] * 2 > outData.length) {
	    		DebugLog.d(TAG, "error : response length exceeds buffer : " + len[0]);
	    		return ERROR_MEMORY;
	    	}
	    	hexToAscii(respBuf, len[0], outData);
	    	result = len[0] * 2;
	    	DebugLog.i(TAG, "transmit. result : " + result);
	    } else {
	    	DebugLog.d(TAG, "error : sendCommand result Fail");
		}
	    return result;
	}

    /**
     * Reports any non-negative backend result as ERROR_SUCCESS; the reply length comes back in
     * len[0] and the status word in sw. A zero-length first reply skips parsing and still returns
     * ERROR_SUCCESS with len[0] at 0.
     */
    public long sendCommand(byte[] cmd, byte[] data, int[] len, byte[] sw) {
	    long result = ERROR_BINDING;
	    int idx = 0x00;

	    if(seInterface != null) {
		    result = ERROR_CHANNEL;
			if(this.logicalChannel >= 0) {
	            len[0] = 0;
	            sw[0] = 0x00;
	            sw[1] = 0x00;

	        	result = seInterface.transmit(cmd, data);
				if(result > 0) {
					int tlen = (int)result;
	            	byte[] tempData = new byte[tlen];
	            	System.arraycopy(data, 0, tempData, 0, tlen);
					System.arraycopy(tempData, 0, data, 0, tlen);
					
	            	len[0] = tlen;
	            	
					copyStatusWord(data, tlen, sw);
		        	// For a 61xx status the data already in the buffer is replaced by the GET
		        	// RESPONSE reply, so len and sw then describe only that second reply.
		        	if ((sw[0] == 0x61) && (sw[1] != 0x00)) { //RESPONSE BYTES ARE AVAILABLE	        	
		        		byte[] cmd2 = new byte[] {0x00, (byte)0xc0, 0x00, 0x00, sw[1]};
		        		// The channel number goes into the CLA byte, so on channel 2 the command
		        		// starts with 0x02.
		        		if(this.logicalChannel != 0x00)
		        			cmd2[idx] |= (byte)this.logicalChannel;

		        		len[0] = 0;
		        		sw[0] = 0x00;
		        		sw[1] = 0x00;
		        		result = seInterface.transmit(cmd2, data);
			        	if(result >= 0) {		        		
			        		tlen = (int)result;
			            	tempData = new byte[tlen];
			        		System.arraycopy(data, 0, tempData, 0, tlen);
							System.arraycopy(tempData, 0, data, 0, tlen);
							
			            	len[0] = tlen;
			            	
							copyStatusWord(data, tlen, sw);
						}
		        	}
				} else {
					DebugLog.d(TAG, "error : seInterface.transmit() Fail result :" + result);
				}
			} else {
				DebugLog.d(TAG, "error : logicalChannel < 0");
			}
		} else {
			DebugLog.d(TAG, "error : seInterface == null");
		}
	    return (result >= ERROR_SUCCESS) ? ERROR_SUCCESS : result;
	}
    
    /**
     * Closes the backend's channel, if there is a backend. Setting the channel to -1 makes transmit
     * and sendCommand return ERROR_CHANNEL until the next select.
     */
    public void deselect() {
		if (seInterface != null)
			seInterface.closeChannel();
    	this.logicalChannel = -1;
	}
    
	public boolean isClosed(){
		return false;
	}

	public void closeSE(){
		
	}
	
    
    
    /**
     * The exact class test means a subclass of NFCSE, like any other backend, gets no forwarding
     * here or in the lifecycle methods below.
     */
    public void enableForegroundDispatch(Activity activity){
    	if(seInterface!= null && seInterface.getClass() == NFCSE.class)
    		((NFCSE)seInterface).enableForegroundDispatch(activity);
    }
    
    public void enableForegroundDispatch(Activity activity, PendingIntent intent){
    	if(seInterface!= null && seInterface.getClass() == NFCSE.class)
    		((NFCSE)seInterface).enableForegroundDispatch(activity, intent);
    }
    
    public void disableForegroundDispatch(Activity activity){
    	if(seInterface!= null && seInterface.getClass() == NFCSE.class)
    		((NFCSE)seInterface).disableForegroundDispatch(activity);
    }
    
    public void onNewIntent(Intent intent){
		DebugLog.d(TAG, "onNewIntent seInterface : "+seInterface);
    	if(seInterface != null && seInterface.getClass() == NFCSE.class)
    		((NFCSE)seInterface).onNewIntent(intent);
    }
    
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback){
    	if(seInterface!= null && seInterface.getClass() == NFCSE.class){
    		DebugLog.d("KSY", "enableReaderMode call 1");
    		((NFCSE)seInterface).enableReaderMode(activity, callback);
    	}
    }
    
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback, int flags){
    	if(seInterface != null && seInterface.getClass() == NFCSE.class){
    		DebugLog.d("KSY", "enableReaderMode call 2");
    		((NFCSE)seInterface).enableReaderMode(activity, callback, flags);
    	}
    }
    
    public void disableReaderMode(Activity activity){
    	if(seInterface!= null && seInterface.getClass() == NFCSE.class)
    		((NFCSE)seInterface).disableReaderMode(activity);
    }
    
    
    public void onTagDiscovered(Tag tag) {
		DebugLog.d(TAG, "onTagDiscovered : "+seInterface);
    	if(seInterface!= null && seInterface.getClass() == NFCSE.class)	
    		((NFCSE)seInterface).onTagDiscovered(tag);
    }
}
