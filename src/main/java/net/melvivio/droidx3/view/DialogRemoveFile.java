/*
 * Steps the user through a list of flagged paths taken from the malware store chosen by mType, one
 * confirmation dialog per path. onCreate builds the list from a single path given as the intent
 * action, or from every key of the store, or restores it from saved state. It then calls
 * processNextFile, which takes the next path from a list iterator and counts it in mIndex.
 * Prefixed paths are treated as package archives whose installed package gets an activity request,
 * with the result returning through onActivityResult; other paths are offered for direct deletion.
 * Every button leads back to processNextFile, and once the list is exhausted the store is pruned
 * and the activity finishes.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

	/**
	 * Transparent, undimmed activity whose only visible content is the AlertDialog it builds for
	 * each path.
	 */
	public class DialogRemoveFile extends Activity {

		private final String TAG = "";
		/**
		 * Filled only in onCreate, before the iterator is created, so later iteration never sees
		 * the list change.
		 */
		private List<String> mRemoveFilePaths = null;
		private Iterator<String> mIteratorRemoveFilePaths = null;
		private Dialog mPopupDlg;
		private String mTitle = null;
		private String mMessage = null;
		private String mAlertYes = null;
		private String mAlertNo = null;

		/**
		 * Number of paths already taken from the iterator, so it is one past the index of the path
		 * now on screen.
		 */
		private int mIndex = 0;
		private boolean mType = true;		// true: store 2, false: store 4
		/**
		 * Package name of the caller, read from an intent extra; onStop compares it with this
		 * app's own package.
		 */
		private String mInvoke = null;

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);

			outState.putBoolean(Util.xorDecodeString(""), mType);
			outState.putString(Util.xorDecodeString(""), mInvoke);
			// step back so the file currently shown is offered again after restore
			outState.putInt(Util.xorDecodeString(""), mIndex - 1);
			// putStringArrayList needs an ArrayList, so the list is copied into one.
			outState.putStringArrayList(Util.xorDecodeString(""), new ArrayList<String>(mRemoveFilePaths));
		}

		/**
		 * Null until the first dialog is built, then the most recently built dialog.
		 */
		public Dialog getDialog() {
			return mPopupDlg;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Transparent background and no dim, so only the AlertDialog shows over the previous
			// screen.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

			LinearLayout ll = new LinearLayout(this);
			DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
			int nWidth = dm.widthPixels;
			int nHeight = dm.heightPixels;
			// An empty layout sized to the display's pixel width and height fills the window.
			addContentView(ll, new LinearLayout.LayoutParams(nWidth, nHeight));

			mRemoveFilePaths = new ArrayList<>();

			if (savedInstanceState != null) {
				mType = savedInstanceState.getBoolean(Util.xorDecodeString(""));
				mIndex = savedInstanceState.getInt(Util.xorDecodeString(""));
				mInvoke = savedInstanceState.getString(Util.xorDecodeString(""));
				mRemoveFilePaths = savedInstanceState.getStringArrayList(Util.xorDecodeString(""));
			} else {
				// The extra defaults to true, which selects store 2 when the caller does not set
				// it.
				mType = getIntent().getBooleanExtra(Util.xorDecodeString(""), true);
				mInvoke = getIntent().getStringExtra(Util.xorDecodeString(""));
				mIndex = 0;
				// The action carries one path, kept only if it is still a key in the chosen store;
				// otherwise the list stays empty and the activity closes at once.
				if (getIntent().getAction() != null) {
					String requestedPath = getIntent().getAction();
					if (GlobalValues.getMalwareStore(mType ? 2 : 4).containsKey(requestedPath)) {
						mRemoveFilePaths.add(requestedPath);
					}
				} else {
					// Takes every key of the chosen store, in the order the map's key set yields
					// them.
					if (mType) {
						Set<String> maSets = GlobalValues.getMalwareStore(2).keySet();
					    for (String entry : maSets) {
					      mRemoveFilePaths.add(entry);
					    }
					} else {
						Set<String> maSets = GlobalValues.getMalwareStore(4).keySet();
					    for (String entry : maSets) {
					      mRemoveFilePaths.add(entry);
					    }
					}
				}
			}
			// Resumes at mIndex; for example, if the third path was on screen, mIndex was 3 and 2
			// was saved, so the iterator restarts at index 2 and shows that path again.
			mIteratorRemoveFilePaths = mRemoveFilePaths.listIterator(mIndex);

			if (mRemoveFilePaths == null || mRemoveFilePaths.isEmpty()) {
				closeDialog();
			} else {
				processNextFile();
			}
		}

		public static void advance(DialogRemoveFile dialog) {
			dialog.processNextFile();
		}

		public static boolean isMalwareType(DialogRemoveFile dialog) {
			return dialog.mType;
		}

		private void processNextFile() {
			// End of the list: before closing, drop prefixed store entries whose package is no
			// longer installed.
			if (mRemoveFilePaths == null || !mIteratorRemoveFilePaths.hasNext()) {
				// Keys and package names are gathered into two parallel lists first, so entries
				// are removed only after the entry-set loop ends rather than during it.
				@SuppressWarnings("unchecked")
				List<String> packageName = new ArrayList();
				List<String> mapKeys = new ArrayList();

				if (mType) {
					for (Map.Entry<String, ScanResult> e : GlobalValues
							.getMalwareStore(2)
							.entrySet()) {

						ScanResult v = e.getValue();
						if (e.getKey().startsWith(Util.xorDecodeString(""))) {
							packageName.add(v.getPackageName());
							mapKeys.add(e.getKey());
						}
					}

					// Index i pairs packageName.get(i) with mapKeys.get(i); a
					// NameNotFoundException from getPackageInfo means the package is gone, so its
					// entry is removed.
					for (int i = 0; mapKeys.size() > i; i++) {
						String slt = packageName.get(i);
						try {
							getApplicationContext().getPackageManager().getPackageInfo(slt, 0);
						} catch (PackageManager.NameNotFoundException e) {
							GlobalValues.getMalwareStore(2).remove(mapKeys.get(i));
						}
					}

				} else {
					for (Map.Entry<String, ScanResult> e : GlobalValues
							.getMalwareStore(4)
							.entrySet()) {

						ScanResult v = e.getValue();
						if (e.getKey().startsWith(Util.xorDecodeString(""))) {
							packageName.add(v.getPackageName());
							mapKeys.add(e.getKey());
						}
					}

					for (int i = 0; mapKeys.size() > i; i++) {
						String slt = packageName.get(i);
						try {
							getApplicationContext().getPackageManager().getPackageInfo(slt, 0);
						} catch (PackageManager.NameNotFoundException e) {
							GlobalValues.getMalwareStore(4).remove(mapKeys.get(i));
						}
					}
				}
				closeDialog();
				return;
			}

			String removeFilePath = null;
			removeFilePath = mIteratorRemoveFilePaths.next();
			mIndex++;

			// Prefixed paths are read as package archives. The user is asked only when the archive
			// parses and its package is installed; otherwise the path is skipped by a recursive
			// call, so the stack grows with each run of skipped paths.
			if (removeFilePath.startsWith(Util.xorDecodeString(""))) {
				PackageManager pm = getPackageManager();
				PackageInfo packageInfo = pm.getPackageArchiveInfo(removeFilePath, 0);
				if (packageInfo == null) {
					processNextFile();
				} else {
					try {
						getPackageManager().getPackageInfo(packageInfo.packageName, 0);
						showPackageDialog(packageInfo.packageName);
					} catch (PackageManager.NameNotFoundException e) {
						processNextFile();
					}
				}
			} else {
				// Any other path is offered for plain file deletion.
				showRemoveFileDialog(removeFilePath);
			}
		}

		private void closeDialog() {
			// Finishes with no exit animation so the transparent activity disappears without a
			// visible transition.
			finish();
			overridePendingTransition(0, 0);
		}

		private void showPackageDialog(final String sPackageName) {
			ApplicationInfo packageInfo = null;

			try {
				// The package may have been removed since processNextFile checked it, so a failed
				// lookup skips to the next path.
				packageInfo = getPackageManager().getApplicationInfo(sPackageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				processNextFile();
				return;
			}

			if (packageInfo != null) {
				String appName = packageInfo.loadLabel(getPackageManager()).toString();
				// Dialog text is loaded with the app's label as the substitution value.
				loadDialogStringsAlt(appName);

				// No dialog is shown once the activity is finishing, since showing one would need
				// a live window.
				if (!isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(this.mTitle);
					builder.setMessage(this.mMessage);
					builder.setPositiveButton(this.mAlertYes, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Checks again that the package is still installed before launching;
							// if it is gone, the dialog is dismissed and the sequence moves on.
							try {
								getPackageManager().getApplicationInfo(sPackageName, 0).loadLabel(getPackageManager()).toString();
							} catch (PackageManager.NameNotFoundException exc) {
								dialog.dismiss();
								DialogRemoveFile.advance(DialogRemoveFile.this);
								return;
							} catch (Exception exc) {
								dialog.dismiss();
								DialogRemoveFile.advance(DialogRemoveFile.this);
							}

							Intent intent = new Intent(RootingResult.xorDecodeString(""));
							intent.setData(Uri.fromParts(ServiceCallbackController.xorDecodeString(""), sPackageName, null));
							// Request code 1 makes onActivityResult continue with the next path
							// when the launched activity returns.
							startActivityForResult(intent, 1);
						}
					});
					builder.setNegativeButton(this.mAlertNo, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							DialogRemoveFile.advance(DialogRemoveFile.this);
						}
					});
					// Not cancelable, so only the two buttons can dismiss the dialog, and both
					// continue the sequence.
					builder.setCancelable(false);
					mPopupDlg = builder.create();
					mPopupDlg.show();
				}
			} else {
				processNextFile();
			}
		}

		/**
		 * Each string resource is looked up by name; a missing name gives identifier 0, getString
		 * then throws, and the field falls back to an empty string. Blank results are then
		 * replaced with fixed defaults.
		 */
		private void loadDialogStringsAlt(String appname) {
			try {
				mTitle = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mTitle = "";
			}

			try {
				mMessage = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mMessage = "";
			}

			try {
				mAlertYes = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mAlertYes = "";
			}

			try {
				mAlertNo = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mAlertNo = "";
			}

			if (mTitle == null || mTitle.trim().equals("")) {
				mTitle = Util.xorDecodeString("");
			}
			if (mMessage == null || mMessage.trim().equals("")) {
				mMessage = Util.xorDecodeString("");
			}
			if (mAlertYes == null || mAlertYes.trim().equals("")) {
				mAlertYes = Util.xorDecodeString("");
			}
			if (mAlertNo == null || mAlertNo.trim().equals("")) {
				mAlertNo = Util.xorDecodeString("");
			}

			// The message's placeholder is replaced with the app's label.
			mMessage = mMessage.replace(Util.xorDecodeString(""), appname);
		}

		private void showRemoveFileDialog(final String sRemoveFilePath) {

			loadDialogStrings(sRemoveFilePath);

			if (!isFinishing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(mTitle);
				builder.setMessage(mMessage);
				builder.setPositiveButton(mAlertYes, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						File file = new File(sRemoveFilePath);
						// The store key is removed only after a successful delete. If the first
						// delete fails, it is retried on the canonical path, with symbolic links
						// resolved, but the original path is still the key removed.
						boolean result = file.delete();
						if (result) {
							if (DialogRemoveFile.isMalwareType(DialogRemoveFile.this)) {
								GlobalValues.getMalwareStore(2).remove(sRemoveFilePath);
							} else {
								GlobalValues.getMalwareStore(4).remove(sRemoveFilePath);
							}
						} else {
							try {
								File canoFile = file.getCanonicalFile();
								if (canoFile.delete()) {
									if (DialogRemoveFile.isMalwareType(DialogRemoveFile.this)) {
										GlobalValues.getMalwareStore(2).remove(sRemoveFilePath);
									} else {
										GlobalValues.getMalwareStore(4).remove(sRemoveFilePath);
									}
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						// Continues whether or not the file was deleted; the path stays in the
						// store if both deletes failed.
						DialogRemoveFile.advance(DialogRemoveFile.this);
					}
				});
				builder.setNegativeButton(mAlertNo, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						DialogRemoveFile.advance(DialogRemoveFile.this);
					}
				});
				builder.setCancelable(false);
				mPopupDlg = builder.create();
				mPopupDlg.show();
			}
		}

		/**
		 * Same lookup and fallback as loadDialogStringsAlt, but the message's placeholder is
		 * replaced with the file path.
		 */
		private void loadDialogStrings(String removeFilePath) {
			try {
				mTitle = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mTitle = "";
			}

			try {
				mMessage = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mMessage = "";
			}

			try {
				mAlertYes = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mAlertYes = "";
			}

			try {
				mAlertNo = getString(getResources().getIdentifier(Util.xorDecodeString(""), Util.xorDecodeString(""), getPackageName()));
			} catch (Exception e) {
				mAlertNo = "";
			}

			if (mTitle == null || mTitle.trim().equals("")) {
				mTitle = Util.xorDecodeString("");
			}
			if (mMessage == null || mMessage.trim().equals("")) {
				mMessage = Util.xorDecodeString("");
			}
			if (mAlertYes == null || mAlertYes.trim().equals("")) {
				mAlertYes = Util.xorDecodeString("");
			}
			if (mAlertNo == null || mAlertNo.trim().equals("")) {
				mAlertNo = Util.xorDecodeString("");
			}

			mMessage = mMessage.replace(Util.xorDecodeString(""), removeFilePath);
		}

		@Override
		public void onStop() {
			 super.onStop();

			 // When started by this app itself, or with no caller set, the activity stays alive
			 // while in the background.
			 if (mInvoke == null || mInvoke.equals(getPackageName())) {
				return;
			 }

			 // For another caller it finishes when no dialog exists or a dialog is still showing.
			 // A dismissed dialog, for example after the positive button launches the package
			 // activity, keeps it alive so onActivityResult can continue the sequence.
			 if (mPopupDlg == null) {
				 finish();
				 return;
			 }

			 if (mPopupDlg.isShowing()) {
				 finish();
				 return;
			 }
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			// Dismisses a dialog that is still showing so it does not outlive the activity's
			// window.
			if (mPopupDlg != null && mPopupDlg.isShowing()) {
				DXLog.LOGD(TAG, Util.xorDecodeString(""));
				mPopupDlg.dismiss();
			}

			// Tells the service callback that this sequence ended, passing which store it used.
			if (ServiceCallbackController.getServiceCallback() != null) {
				ServiceCallbackController.getServiceCallback().onDialogRemoveFileRemoveNextFile(mType);;
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			DXLog.LOGD(Util.xorDecodeString(""), new StringBuilder().insert(0, Util.xorDecodeString("")).append(resultCode).append(Util.xorDecodeString("")).append(requestCode).toString());
			// The result code is ignored: after the launched activity returns, the next path is
			// processed either way.
			if (requestCode == 1) {
				processNextFile();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
