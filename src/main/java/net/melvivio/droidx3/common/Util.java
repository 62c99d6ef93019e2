package net.melvivio.droidx3.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.provide.Const;

public class Util {
    public static AlertDialog.Builder alertDialogBuilder(Context context, String title, String message, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener, boolean cancelable) {
        if(context==null) return null;

        String positiveButtonName=context.getString(context.getResources().getIdentifier(RootingResult.xorDecodeString(""),Const.xorDecodeLiteral(""),context.getPackageName()));
        String negativeButtonName=context.getString(context.getResources().getIdentifier(RootingResult.xorDecodeString(""),Const.xorDecodeLiteral(""),context.getPackageName()));

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        if(title!=null) alert.setTitle(title);
        if(message!=null) alert.setMessage(message);
        if(positiveButtonListener!=null) alert.setPositiveButton(positiveButtonName, positiveButtonListener);
        if(negativeButtonListener!=null) alert.setNegativeButton(negativeButtonName, negativeButtonListener);
        alert.setCancelable(cancelable);

        return alert;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Const.xorDecodeLiteral(""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if(network == null) {
                return false;
            } else {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
            }
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }

    // Decodes a string by XOR-ing characters with two alternating keys, starting from the end.
    public static String xorDecodeString(Object obj) {
        String str = (String) obj;
        int len = str.length ();
        char[] data = new char[len];

        for (int i = len - 1;i >= 0;i -= 2) {
            data[i] = (char) (str.charAt (i) ^ '+');
            if (i - 1 < 0) break;
            data[i - 1] = (char) (str.charAt (i - 1) ^ 'R');
        }

        return new String (data);
    }
}
