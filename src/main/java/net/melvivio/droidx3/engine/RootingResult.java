package net.melvivio.droidx3.engine;

import java.io.Serializable;

public class RootingResult implements Serializable {
    private static final long serialVersionUID = 3621787404149467705L;

    public static final int TYPE_ERROR_UNKNOWN = -1;
    public static final int TYPE_ERROR_VERIFY_FILE = -2;
    public static final int TYPE_ERROR_WRITE_FAIL = -12;


    private String path;

    private String description;
    private String detailDescription;
    private int type=0;

    public RootingResult(){
    }

    public void setPath(String path) { this.path = path;}
    public void setType(int type){
        this.type=type;
    }
    public void setDescription(String description){
        this.description=description;
    }

    public String getDescription(){
        return this.description;
    }

    public String getDetailDescription() { return this.detailDescription; }

    public void setDetailDescription(String description) {
        this.detailDescription=description;
    }

    public int getType(){
        return this.type;
    }

    public String getPath() {
        return this.path;
    }

    // Decodes a string by XOR-ing characters with two alternating keys, starting from the end.
    public static String xorDecodeString(Object obj) {
        String str = (String) obj;
        int len = str.length ();
        char[] data = new char[len];

        int i = len - 1;

        while (i >= 0) {
            data[i] = (char) (str.charAt (i) ^ 'H');
            if (i - 1 < 0) break;
            data[i - 1] = (char) (str.charAt (i - 1) ^ 24);
            i -= 2;
        }

        return new String (data);
    }
}
