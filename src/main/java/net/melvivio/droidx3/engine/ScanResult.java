package net.melvivio.droidx3.engine;

import java.io.Serializable;

public class ScanResult implements Serializable {
    private static final long serialVersionUID = 5918444622477974373L;

    public static final int TYPE_ERROR_UNKNOWN = -1;
    public static final int TYPE_ERROR_VERIFY_FILE = -2;

    public static final int TYPE_APP = 0;
    public static final int TYPE_FILE = 1;

    public static final int RESULT_CODE_SAFE = 0;
    public static final int RESULT_CODE_VIRUS = 1;
    public static final int RESULT_CODE_PUA = 2;

    private String packageName;
    private int type;
    private String targetPath;

    private String description;
    private int resultCode;
    private String description2;

    public ScanResult(){
    }

    public void setPackageName(String packageName) { this.packageName = packageName;}
    public void setType(int type){
        this.type=type;
    }

    public void setTargetPath(String targetPath) {this.targetPath = targetPath;}

    public void setDescription(String description){
        this.description=description;
    }

    public String getPackageName() {return this.packageName; }
    public String getDescription(){
        return this.description;
    }

    public int getResultCode() { return this.resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode;}
    public void setDescription2(String description2) { this.description2 = description2; }

    public String getDescription2() {return this.description2; }


    public int getType(){
        return this.type;
    }

    public String getTargetPath() {
        return this.targetPath;
    }

    // Decodes a string by XOR-ing characters with two alternating keys, starting from the end.
    public static String xorDecodeString(Object obj) {
        String str = (String) obj;
        int len = str.length ();
        char[] data = new char[len];

        int i = len - 1;

        while (i >= 0) {
            data[i] = (char) (str.charAt (i) ^ 'l');
            if (i - 1 < 0) break;
            data[i - 1] = (char) (str.charAt (i - 1) ^ '9');
            i -= 2;
        }

        return new String (data);
    }
}
