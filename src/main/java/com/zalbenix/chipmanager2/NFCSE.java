/*
 * Adapts an Android NFC IsoDep connection to the SEInterface calls used to talk to a card applet.
 * A tag reaches mIsoDep in one of two ways: through foreground dispatch, where the activity
 * forwards the intent to onNewIntent, or through reader mode, where the callback forwards it to
 * onTagDiscovered. Callers then connect with assignChannel, select an applet, exchange APDUs with
 * transmit and finish with closeChannel. Each of these returns ERROR_BINDING while no IsoDep has
 * been captured, and status codes come from the SecureElementInterface given at construction.
 */
package com.zalbenix.chipmanager2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

import java.io.IOException;
import java.lang.reflect.Method;

public class NFCSE implements SEInterface {
	
	private SecureElementInterface mSeInterface;

	private boolean minSdk = false;	
	private boolean targetSdk = false;	
	private NfcManager mNfcManager = null;	
	private NfcAdapter mNfcAdapter = null;
	private PendingIntent mPendingIntent = null;
	private IntentFilter[] mIntentFilter = null;	
	private String[][] techLists = null;
	private IsoDep mIsoDep = null;
	
	private byte[] mAid = null;
	
	private boolean isP10001Flag = false; 
	
	public NFCSE(Context context, SecureElementInterface se_interface, byte[] aid) {
		// Errors are raised as checked exceptions without being declared
		if (context == null) throw sneakyThrow(new Exception("Error: -2"));
		if (aid == null) throw sneakyThrow(new Exception("Error: -2"));
		
		mSeInterface = se_interface;		
		
		mNfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
		if (mNfcManager == null) throw sneakyThrow(new Exception("Error: -5"));
		
		minSdk = true;	
		targetSdk = true;
		
		// The adapter can be null on a device without NFC hardware, in which case the dispatch and
		// reader-mode methods return without doing anything.
		mNfcAdapter = mNfcManager.getDefaultAdapter();
		
		// Reopens the context's own class with SINGLE_TOP so a tag arrives in the running
		// activity; the intent must be mutable for the system to add the tag extra.
		mPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

		// The aid is copied, so later changes to the caller's array do not reach this object.
		mAid = new byte[aid.length];
		System.arraycopy(aid, 0, mAid, 0, aid.length);
	}
		
	@Override
	protected void finalize() {
		
		mIntentFilter = null;
		techLists = null;
		mPendingIntent = null;
		mNfcAdapter = null;
		mNfcManager = null;
		mIsoDep = null;
		mAid = null;
	} 
	
	/**
	 * 이것은 현재 activity의 Foreground 임을 알리는 함수이며,
	 * @param activity
	 */
	public void enableForegroundDispatch(final Activity activity) {
		DebugLog.d("DEV", "enableForegroundDispatch");
		
		if ( (minSdk == false) || (activity == null) || (mNfcAdapter == null) ) {
			return;
		}
				
		mNfcAdapter.isEnabled();
		// With null intent filters and tech lists, the activity receives every discovered tag.
		mNfcAdapter.enableForegroundDispatch((Activity) activity, mPendingIntent, mIntentFilter, techLists);
	}
	
	
	/**
	 * Same as the one-argument form, but tags go to the caller's pending intent instead of the one
	 * built in the constructor.
	 */
	public void enableForegroundDispatch(final Activity activity, PendingIntent pendingIntent) {
		DebugLog.d("DEV", "enableForegroundDispatch");
		if ( (minSdk == false) || (activity == null) || (mNfcAdapter == null) ) {
			return;
		}
		mNfcAdapter.isEnabled();
		mNfcAdapter.enableForegroundDispatch((Activity) activity, pendingIntent, mIntentFilter, techLists);
	}
		
	public void disableForegroundDispatch(final Activity activity) {
		DebugLog.d("DEV", "disableForegroundDispatch");
		
		if ( (minSdk == false) || (activity == null) || (mNfcAdapter == null) ){
			return;
		}		
		
		mNfcAdapter.disableForegroundDispatch((Activity) activity);		
	}
	
	public void onNewIntent(Intent intent) {
		DebugLog.d("NFCSE", "onNewIntent");
		// An intent without a tag extra leaves mIsoDep untouched; a tag without IsoDep support
		// clears it, so the channel calls report ERROR_BINDING.
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag != null) {			
			mIsoDep = IsoDep.get(tag);
			if (mIsoDep != null) {
				// Transceive timeout in milliseconds; tags from reader mode get 5000 instead.
				mIsoDep.setTimeout(3000); 
			}
		}
	}

	public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback) {
		if ( (targetSdk == false) || (activity == null) || (mNfcAdapter == null) ) {
			return;
		}	

		mNfcAdapter.isEnabled();
		// Polls only NFC-A and NFC-B and skips the NDEF check, so the callback gets the tag
		// without the system reading NDEF content first.
		mNfcAdapter.enableReaderMode(activity, callback, NfcAdapter.FLAG_READER_NFC_A |
				NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, Bundle.EMPTY);
	}

	public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback, int flags) {
		if ( (targetSdk == false) || (activity == null) || (mNfcAdapter == null) ) {
			return;
		}

		mNfcAdapter.isEnabled();
		mNfcAdapter.enableReaderMode(activity, callback, flags, Bundle.EMPTY);
	}

	public void disableReaderMode(Activity activity) {
		if ( (targetSdk == false) || (activity == null) || (mNfcAdapter == null) ){
			return;
		}

		mNfcAdapter.disableReaderMode(activity);
	}

	public void onTagDiscovered(Tag tag) {
		if (tag != null) {
			mIsoDep = IsoDep.get(tag);
			if (mIsoDep != null) {
				mIsoDep.setTimeout(5000);
			}
		}
	}
	
	@Override
	public long assignChannel() {
		long ret = mSeInterface.ERROR_BINDING;
		
		// Without a captured tag the result stays ERROR_BINDING; a failed connect gives ERROR_IO.
		if (mIsoDep != null) {
			try {
				mIsoDep.connect();
				ret = mSeInterface.ERROR_SUCCESS;
			} catch (IOException e) {
				ret = mSeInterface.ERROR_IO;
				DebugLog.d("DEV", "assignChannel error : "+e.getMessage());
			}
		}
		
		DebugLog.d("NFCSE", "result : "+ret);
		DebugLog.d("DEV", "assignChannel result : "+ret);
		return ret;
	}
	
	@Override
	public long closeChannel() {
		long ret = mSeInterface.ERROR_BINDING;		
		
		if (mIsoDep != null) { 
			try {
				mIsoDep.close();
				ret = mSeInterface.ERROR_SUCCESS;
			} catch (Exception e) {
				ret = mSeInterface.ERROR_IO;
			}
		}	
		return ret;
	}

	@Override
	public long selectApplet(byte[] aid, String appName, byte[] responseAPDU) {
		
		DebugLog.d("NFCSE", "selectApplet");
		
		long ret = mSeInterface.ERROR_BINDING;
		if (mIsoDep != null) {
			// The command is built from the aid argument, so a null aid throws; appName is only
			// checked for null.
			if (appName == null) {
				ret = mSeInterface.ERROR_PARAM;
			} else if (responseAPDU == null) {
				ret = mSeInterface.ERROR_CHANNEL;
			} else {
				// SELECT by AID: [CLA][INS][P1][P2][Lc][Data]
				byte[] selectHeader = {0x00, (byte) 0xA4, 0x04, 0x00, (byte) (aid.length & 0xFF)};
				// Example: a 7-byte AID gives the header 00 A4 04 00 07 and a 12-byte command; Lc
				// keeps only the low byte of the length.
				byte[] commandAPDU = new byte[5 + aid.length];

				System.arraycopy(selectHeader, 0, commandAPDU, 0, 5);
				System.arraycopy(aid, 0, commandAPDU, 5, aid.length);              

				// transmit writes the applet's reply into responseAPDU, and its length becomes the
				// result.
				ret = transmit(commandAPDU, responseAPDU);
			} 
		}
		return ret;
	}

	@Override
	public long transmit(byte[] command, byte[] response) {
		DebugLog.d("NFCSE", "transmit");
		
		long ret = mSeInterface.ERROR_BINDING;
		if (mIsoDep != null) {
			if (command == null || response == null) {
				ret = mSeInterface.ERROR_PARAM;
			} else {
				try {
					DebugLog.d("DEV", "apdu : "+SEUtil.ByteArrayToHexString(command));					
					byte[] rpdu = mIsoDep.transceive(command);					
					DebugLog.d("DEV", "rpdu : "+SEUtil.ByteArrayToHexString(rpdu));					
					// An empty reply counts as ERROR_MEMORY.
					if (rpdu.length > 0) {
						System.arraycopy(rpdu, 0, response, 0, rpdu.length);
						ret = rpdu.length;
					} else {
						ret = mSeInterface.ERROR_MEMORY;
					}
				} catch (IOException e) {				
					ret = mSeInterface.ERROR_IO;
				} catch (IllegalStateException e) {
					// A still-open connection is closed, and any close failure is ignored, before
					// ERROR_IO is reported.
					if (mIsoDep.isConnected() == true) {
						try {
							mIsoDep.close();
						} catch (IOException e1) {
						}
					}
					ret = mSeInterface.ERROR_IO;
				}
			}
		}
		DebugLog.d("DEV", "transmit result : "+ret);
		return ret;
	}

	public void cloCLogicalChannels() {

	}

	/**
	 * Tries to call a public reconnect method on the IsoDep through reflection and ignores any
	 * exception, including when mIsoDep is null or no such method exists; readiness is then just
	 * whether the tag is connected.
	 */
	public boolean isReady() {
		try {
			Method method = mIsoDep.getClass().getMethod("reconnect");
			method.setAccessible(true);
			method.invoke(mIsoDep);
		} catch (Exception ex) {
		}
		
		if(mIsoDep != null) {
		    return mIsoDep.isConnected();
		}
		else {
		    return false;
		}
	}

	/**
	 * The cast to the inferred type parameter, RuntimeException at the call sites, lets a checked
	 * Exception leave the constructor without a throws clause; the RuntimeException return type is
	 * never produced and only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
