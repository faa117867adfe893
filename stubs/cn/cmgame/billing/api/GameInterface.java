package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the carrier billing SDK's exit confirmation (not rebuilt): a plain dialog. */
public class GameInterface {
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void exit(Context context, GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit())
				.show();
	}
}
