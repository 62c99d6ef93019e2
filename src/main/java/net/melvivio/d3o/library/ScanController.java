/*
 * Drives a scan engine helper for the library service: it starts package, file, directory and
 * whole-device scans and, as the engine's observer, turns progress, update, scan and rooting
 * callbacks into listener calls or Bundles passed to sendBundle. Only one scan runs at a time,
 * guarded by the scanning flag; single-package and single-directory requests arriving while busy
 * wait in a queue and start one at a time when some scans end empty. getListener registers this
 * object with the engine helper and stopEngine removes it. Findings are stored in GlobalValues by
 * handleMalware, and what is sent next depends on scan type, realTime and the default
 * remove-dialog mode.
 */
package net.melvivio.d3o.library;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineLibraryHelper;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class ScanController implements EngineResultObserver {
	/**
	 * Type of the running or last started scan, 17 until startScan sets it; startScan maps 17 to
	 * installed packages, 18 to all files, 19 to a file or directory, 64 to one package and 65 to
	 * one directory.
	 */
	private int scanType;
	/**
	 * Set by startScan and cleared by the completion callbacks; while true, new requests are
	 * queued, and while false, progress and completion callbacks are ignored.
	 */
	private boolean scanning;
	final private Context context;
	/**
	 * Pending type 64 and 65 requests, each a map holding the type under DX_QUEUE_TYPE and the
	 * subject under DX_QUEUE_PACKAGE or DX_QUEUE_FILE.
	 */
	final private LinkedBlockingQueue<HashMap<String, Object>> queue;
	public final DroidXLibraryService service;
	/**
	 * Holds either the last positive file total seen in progress callbacks or the type of a
	 * one-item result list whose type is -1 or lower; it is sent in the action 80 Bundles.
	 */
	private int lastResultType;
	final private IEngineLibraryHelper engineHelper;
	/**
	 * Chosen per scan by startScan; it selects service scan type 3 rather than 1, and makes empty
	 * results advance the queue instead of calling callbackMalware.
	 */
	private boolean realTime;

	public ScanController(final DroidXLibraryService svc, final Context ctx) {
		this.service = svc;
		this.scanType = 17;
		this.scanning = false;
		this.realTime = false;
		this.queue = new LinkedBlockingQueue<>();
		this.lastResultType = 0;
		this.context = ctx;
		// No observer is registered here; getListener must be called for the engine to report to
		// this controller.
		this.engineHelper = new BEngineLibraryHelper();
	}

	/**
	 * These static helpers let code outside this class reach the private processNextQueued and
	 * startScan.
	 */
	public static void drainQueue(final ScanController controller) {
		controller.processNextQueued();
	}

	public static void startScanWith(final ScanController controller, final int type, final String subject, final boolean realTime) {
		controller.startScan(type, subject, realTime);
	}

	@Override
	public String getPackageName() {
		return Optional.ofNullable(context.getPackageName()).orElse("");
	}

	public void getListener() {
		engineHelper.registerObserver(context, this);
	}

	public void stopEngine() {
		engineHelper.actionStop();
		engineHelper.removeObserver(this);
	}

	public void updateEngine() {
		engineHelper.updateEngine();
	}

	public void checkRooting() {
		engineHelper.checkRooting();
	}

	public void checkRootingEx() {
		engineHelper.checkRootingEx();
	}

	@Override
	public void onInitializeComplete(final int result) {
		// With no controller set on the service, the initialization result is dropped.
		if (null != service.controller) {
			service.controller.onResult(result);
		}
	}

	@Override
	public void startEngineAction(final int actionType) {
	}

	@Override
	public void onProgressVirusScan(final int currentFile, final int totalFiles,
									final String filePath) {
		if (Objects.isNull(DroidXLibraryService.getCallbackListener(service))) {
			return;
		}

		if (!this.scanning) {
			return;
		}

		// Progress stays 100 when the total is 0 or less; otherwise it is a percentage capped at
		// 100, e.g. file 37 of 150 gives 3700 / 150 = 24 by integer division.
		int progress = 100;
		if (0 < totalFiles) {
			this.lastResultType = totalFiles;
			progress = currentFile * 100 / totalFiles;
			if (progress > 100) {
				progress = 100;
			}
		}

		// Type 21 still records the total above but sends no progress.
		if (scanType == 21) {
			return;
		}
		DroidXLibraryService.getCallbackListener(service).updateProgress(progress, filePath);
	}

	@Override
	public void onMeasureEngineUpdateFileSize(final int current, final int total) {
		if (Objects.isNull(DroidXLibraryService.getCallbackListener(service))) {
			return;
		}

		if (0 < total) {
			// Sends current and total as one string with a decryptString result between them; a
			// total of 0 or less sends nothing.
			DroidXLibraryService.getCallbackListener(service).measureUpdateEngine(current + DroidXLibraryManager.decryptString("") + total);
		}
	}

	@Override
	public void onUpdateComplete(final int result) {
		// Engine result 2 becomes 1 in the Bundle; every other result becomes 0.
		int updateResult = 0;
		if (result == 2) {
			updateResult = 1;
		}

		final Bundle updateBundle = new Bundle();
		updateBundle.putInt(Constants.DX_ACTION, 4);
		updateBundle.putInt(Constants.DX_ENGINE_UPDATE, updateResult);

		DroidXLibraryService.sendBundle(service, updateBundle);
	}

	@Override
	public void onReceiveExtraIntArrayValue(final int actionType, final String valueString,
											final int[] valueArray) {
	}

	@Override
	public void onScanComplete(final List<ScanResult> list) {
		DXLog.LOGT(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString("") + this.scanning);

		if (!this.scanning) {
			return;
		}

		// A null list returns before scanning is cleared.
		if (Objects.isNull(list)) {
			DXLog.LOGT(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
			return;
		}
		this.scanning = false;

		// Outside default remove-dialog mode, the service scan type is set first (3 for real time,
		// 4 for type 21, otherwise 1) because handleMalware chooses its listener call from it.
		if (!GlobalValues.isbDefaultRemoveDialogMode()) {
			if (realTime) {
				DroidXLibraryService.setScanType(service, 3);
			} else {
				if (this.scanType == 21) {
					DroidXLibraryService.setScanType(service, 4);
				} else {
					DroidXLibraryService.setScanType(service, 1);
				}
			}

			// Types 17 and 21 store under key 1, 18 and 19 under key 2, and 65 under key 4; any
			// other type, such as 64, skips handleMalware.
			switch(this.scanType) {
				case 17:
				case 21:
					if (this.handleMalware(list, 1)) {
						return;
					}
					break;
				case 18:
				case 19:
					if (this.handleMalware(list, 2)) {
						return;
					}
					break;
				case 65:
					if (this.handleMalware(list, 4)) {
						return;
					}
					break;
			}

			// This is true for every type except 65, since the final != 65 term already covers 17,
			// 18, 19 and 21.
			final boolean removeType =
				this.scanType == 17 ||
				this.scanType == 21 ||
				this.scanType == 18 ||
				this.scanType == 19 ||
				this.scanType != 65;

			if (1 == list.size()) {
				final ScanResult resultSet = list.get(0);
				if (resultSet.getType() <= -1) {
					this.lastResultType = resultSet.getType();
				}
			}

			final Bundle ah = new Bundle();
			ah.putInt(Constants.DX_ACTION, 	80);
			ah.putInt(DroidXLibraryManager.decryptString(""), 	this.scanType);
			ah.putInt(DroidXLibraryManager.decryptString(""), 	this.lastResultType);
			ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, removeType);
			DroidXLibraryService.sendBundle(service, ah);
		} else {
			// In default remove-dialog mode each type is handled separately: with findings,
			// handleMalware runs and, unless it has already notified the listener, a Bundle with
			// the remove flag is sent; with none, real-time scans start the next queued request
			// and others report 0.
			switch(this.scanType) {
				case 17:
					if (0 < list.size()) {
						if (this.realTime) {
							DroidXLibraryService.setScanType(service, 3);
						} else {
							DroidXLibraryService.setScanType(service, 1);
						}

						if (this.handleMalware(list, 1)) {
							break;
						}

						// Type 17 findings use action 32; types 18, 19 and 65 use action 33, with
						// the remove flag true for 18 and false for 19 and 65.
						final Bundle ah = new Bundle();
						ah.putInt(Constants.DX_ACTION, 32);
						ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);

						DroidXLibraryService.sendBundle(service, ah);
					} else {
						if (Objects.nonNull(DroidXLibraryService.getCallbackListener(service))) {
							if (this.realTime) {
								this.processNextQueued();
							} else {
								DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
							}
						}
					}
					break;
				case 18:
					if (0 < list.size()) {
						if (this.realTime) {
							DroidXLibraryService.setScanType(service, 3);
						} else {
							DroidXLibraryService.setScanType(service, 1);
						}

						if (this.handleMalware(list, 2)) {
							break;
						}

						final Bundle ah = new Bundle();
						ah.putInt(Constants.DX_ACTION, 33);
						ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);

						DroidXLibraryService.sendBundle(service, ah);
					} else {
						if (Objects.nonNull(DroidXLibraryService.getCallbackListener(service))) {
							if (this.realTime) {
								this.processNextQueued();
							} else {
								DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
							}
						}
					}
					break;
				case 19:
					if (0 < list.size()) {
						if (GlobalValues.isbDefaultRemoveDialogMode()) {
							if (this.realTime) {
								DroidXLibraryService.setScanType(service, 3);
							} else {
								DroidXLibraryService.setScanType(service, 1);
							}

							// In this branch type 19 stores under key 4, while the branch outside
							// default remove-dialog mode uses key 2.
							if (this.handleMalware(list, 4)) {
								break;
							}

							final Bundle ah = new Bundle();
							ah.putInt(Constants.DX_ACTION, 33);
							ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);

							DroidXLibraryService.sendBundle(service, ah);
						} else {
							DroidXLibraryService.setScanType(service, 1);

							// Every result is put under key 2 directly, without the filtering in
							// handleMalware.
							for (final ScanResult result : list) {
								GlobalValues.setMalwareStore(result, 2);
							}

							final Bundle ah = new Bundle();
							ah.putInt(Constants.DX_ACTION, 	80);
							ah.putInt(DroidXLibraryManager.decryptString(""), 	this.scanType);
							ah.putInt(DroidXLibraryManager.decryptString(""), 	this.lastResultType);
							ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);
							DroidXLibraryService.sendBundle(service, ah);
						}
					} else {
						if (Objects.nonNull(DroidXLibraryService.getCallbackListener(service))) {
							if (this.realTime) {
								this.processNextQueued();
							} else {
								DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
							}
						}
					}
					break;
				// Type 65 always sets service scan type 2, the case in which handleMalware calls
				// callbackRealTimeMalware and advances the queue. An empty list does the same
				// here, through the service's scan manager.
				case 65:
					if (0 < list.size()) {
						DroidXLibraryService.setScanType(service, 2);

						if (this.handleMalware(list, 4)) {
							break;
						}

						final Bundle ah = new Bundle();
						ah.putInt(Constants.DX_ACTION, 33);
						ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);

						DroidXLibraryService.sendBundle(service, ah);
					} else {
						if (Objects.nonNull(DroidXLibraryService.getCallbackListener(service))) {
							DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(0);
							DroidXLibraryService.getScanManager(service).processNextQueued();
						}
					}
					break;
			}
		}
	}

	@Override
	public void onSingleScanComplete(final ScanResult resultSet) {
		if (!this.scanning) {
			return;
		}

		// Sends the single result under action 96 and clears scanning after sending; type 64 sets
		// the remove flag false, 19 sets it true, and other types leave it out.
		final Bundle ah = new Bundle();
		ah.putInt(Constants.DX_ACTION, 	96);
		ah.putInt(Constants.DX_SCAN_TYPE, 	this.scanType);

		if (this.scanType == 64) {
			ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);
		} else if (this.scanType == 19) {
			ah.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);
		}
		ah.putSerializable(Constants.DX_SCAN_RESULT, resultSet);

		DroidXLibraryService.sendBundle(service, ah);
		this.scanning = false;
	}

	@Override
	public void onRootingScanComplete(final List<RootingResult> list) {
		// Reports the type of the first result only, or 0 when the list is null or empty.
		int callbackValue = 0;

		if (Objects.nonNull(list) && !list.isEmpty()) {
			DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString("") + list.size());
			callbackValue = list.get(0).getType();
		} else {
			DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
		}

		if (Objects.nonNull(DroidXLibraryService.getCallbackListener(service))) {
			DroidXLibraryService.getCallbackListener(service).callbackRoot(callbackValue);
		}
	}

	@Override
	public void onRootingCheckComplete(final List<RootingResult> list) {
		int status = 0;

		if (Objects.nonNull(list) && !list.isEmpty()) {
			// Status starts at 4, above every level a match can set. A negative result type
			// overwrites it outright, and later matches leave it alone because the comparisons
			// with 1, 2 and 3 fail. E.g. types -5 then a level-2 match leave -5, while a level-3
			// match followed by type -2 ends at -2.
			status = 4;

			for (final RootingResult result : list) {
				if (result.getType() < 0) {
					status = result.getType();
				} else {
					// the lowest matching level wins
					final String typeString = result.getDescription();
					if (typeString.equals(DroidXLibraryManager.decryptString(""))) {
						// This description gives level 1 when the path ends with the checked
						// suffix, and level 3 otherwise.
						if (result.getPath().endsWith(DroidXLibraryManager.decryptString(""))) {
							if (status > 1) {
								status = 1;
							}
						} else if (status > 3) {
							status = 3;
						}
					} else if (typeString.equals(DroidXLibraryManager.decryptString(""))) {
						if (status > 2) {
							status = 2;
						}
					} else if (typeString.equals(DroidXLibraryManager.decryptString(""))
							|| typeString.equals(DroidXLibraryManager.decryptString(""))) {
						if (status > 3) {
							status = 3;
						}
					}
				}
			}
		}
		// nothing found is reported as 0
		if (status == 4) {
			status = 0;
		}

		if (Objects.nonNull(DroidXLibraryService.getCallbackListener(service))) {
			DroidXLibraryService.getCallbackListener(service).callbackRoot(status);
		}
	}

	/**
	 * Resets stores 1 to 3, then copies results into the store for key, keeping only those with
	 * result code below 2 unless PUA search is on. E.g. codes 0 and 3 with PUA off store only the
	 * first. A result of type -1 or lower ends the loop and becomes the reported value. Returns
	 * true only in default remove-dialog mode when the store is empty or such a result was met;
	 * callers then skip their own Bundle.
	 */
	public boolean handleMalware(final List<ScanResult> malware, final int key) {
		boolean success = true;

		GlobalValues.initMalwareStore(1);
		GlobalValues.initMalwareStore(2);
		GlobalValues.initMalwareStore(3);

		int callbackProgress = 0;

		for (final ScanResult scanResult : malware) {
			if (scanResult.getType() <= -1) {
				callbackProgress = scanResult.getType();
				success = false;
				break;
			} else if (GlobalValues.getPUASearch()) {
				GlobalValues.setMalwareStore(scanResult, key);
			} else if (scanResult.getResultCode() < 2) {
				GlobalValues.setMalwareStore(scanResult, key);
			}
		}

		if (GlobalValues.isbDefaultRemoveDialogMode() &&
			(0 == GlobalValues.getMalwareStore(key).keySet().size() || !success)) {

			if (Objects.nonNull(DroidXLibraryService.getCallbackListener(service))) {
				// Service scan type 1 reports through callbackMalware, and 2 through
				// callbackRealTimeMalware followed by the next queued request; any other type,
				// such as 3, gets no call but still returns true.
				switch (DroidXLibraryService.getScanType(service)) {
					case 1:
						DroidXLibraryService.getCallbackListener(service).callbackMalware(callbackProgress);
						break;
					case 2:
						DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(callbackProgress);

						this.processNextQueued();
						break;
				}
			}

			return true;
		}

		return false;
	}

	private void processNextQueued() {
		if (this.queue.peek() == null) {
			return;
		}

		// poll returns null on an empty queue, so this check covers a request taken by another
		// thread after peek.
		final HashMap<String, Object> requestInQueue = this.queue.poll();
		if (null == requestInQueue) {
			return;
		}

		String subject = null;
		// A missing type counts as 0; only types 64 and 65 yield a subject, so any other request
		// is dropped without starting a scan.
		final int typeInQueue = (null != requestInQueue.get(Constants.DX_QUEUE_TYPE)) ? (Integer) requestInQueue.get(Constants.DX_QUEUE_TYPE) : 0;
		switch (typeInQueue) {
			case 64: subject = (String) requestInQueue.get(Constants.DX_QUEUE_PACKAGE); break;
			case 65: subject = (String) requestInQueue.get(Constants.DX_QUEUE_FILE); break;
			default: break;
		}

		if (Objects.isNull(subject) || subject.equals(DroidXLibraryManager.decryptString(""))) {
			return;
		}

		// Queued requests always restart with realTime false, and through the service's scan
		// manager rather than this instance.
		DroidXLibraryService.getScanManager(service).startScan(typeInQueue, subject, false);
	}

	private void startScan(final int scanType, final String subject, final boolean realTime) {
		// The scan is marked running and its type and realTime are recorded before the engine is
		// called, so callbacks see the new scan's values.
		if (!this.scanning) {
			this.scanning = true;
			this.scanType = scanType;
			this.realTime = realTime;

			switch (scanType) {
				case 64: this.engineHelper.scanOnePackage(subject, true);
					break;
				case 19:
					final File targetSubjectFile = new File(subject);
					// A type 19 path that is a directory is scanned as a directory; anything else
					// is scanned as a single file.
					if (targetSubjectFile.isDirectory()) {
						this.engineHelper.scanOneDirectory(subject);
					} else {
						DXLog.LOGD(DroidXLibraryManager.decryptString(""), DroidXLibraryManager.decryptString("") + subject);
						this.engineHelper.scanOneFile(subject);
					}

					break;
				case 65:
					engineHelper.scanOneDirectory(subject);
					break;
				case 17:
					this.engineHelper.scanInstalledPackages(true);
					break;
				case 18:
					this.engineHelper.scanAllFiles();
					break;
			}
		} else {
			this.enqueueScan(scanType, subject);
		}
	}

	/**
	 * Only types 64 and 65 are queued; requests of any other type made while busy are dropped, and
	 * the realTime flag is not kept.
	 */
	private void enqueueScan(final int scanType, final String subject) {
		DXLog.LOGT(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));

		final HashMap<String, Object> request = new HashMap<>();
		switch (scanType) {
			case 64: {
				request.put(Constants.DX_QUEUE_TYPE, scanType);
				request.put(Constants.DX_QUEUE_PACKAGE, subject);
				this.queue.offer(request);
				break;
			}
			case 65: {
				request.put(Constants.DX_QUEUE_TYPE, scanType);
				request.put(Constants.DX_QUEUE_FILE, subject);
				this.queue.offer(request);
				break;
			}
			default: break;
		}
	}
}
