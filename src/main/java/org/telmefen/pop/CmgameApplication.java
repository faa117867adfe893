/*
 * Application class that loads a native library at startup. getProcessName matches the current pid
 * among running processes, and onCreate compares that name with the package name so the guarded
 * load runs only in the main process; an unguarded load then runs in every process.
 */
package org.telmefen.pop;

import android.app.ActivityManager;
import android.content.Context;

import com.unicom.shield.UnicomApplicationWrapper;

import java.util.List;

/** join in base class UnicomApplicationWrapper **/
public class CmgameApplication extends UnicomApplicationWrapper {
	public void onCreate() {
		super.onCreate();

		// 仅在主进程中加载
		if (getApplicationInfo().packageName.equals(getProcessName(this))) {
			try {
				System.loadLibrary("");
			}catch(Exception e){
				AppLog.d("LoadLibraty error");
			}
		}

		System.loadLibrary("");

	}

	/**
	 * ** 获得进程名 ***
	 * 
	 * @param context
	 * @return
	 */
	private String getProcessName(Context context) {
		// Stays null if the list is null or no entry has this pid, making the equals check false
		// and skipping the guarded load.
		String tempProcName = null;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procList = activityManager
				.getRunningAppProcesses();
		if (procList != null) {
			for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
				if (procInfo.pid == android.os.Process.myPid()) {
					if (procInfo.processName != null) {
						tempProcName = procInfo.processName;
					}
				}
			}
		}
		return tempProcName;
	}

}
