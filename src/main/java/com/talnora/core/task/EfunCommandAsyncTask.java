package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

/**
 * Runs an EfunCommand on a background thread, then hands it to its callback on the main thread.
 * With an Activity context a progress dialog is shown meanwhile.
 */
public class EfunCommandAsyncTask {

    private final Context context;
    private final EfunCommand command;

    public EfunCommandAsyncTask(Context context, EfunCommand command) {
        this.context = context;
        this.command = command;
    }

    public void asyncExecute() {
        ProgressDialog dialog = null;
        if (context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(command.getCommandMsg());
            dialog.setCancelable(false);
            dialog.show();
        }
        final ProgressDialog progressDialog = dialog;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    command.execute();
                } catch (Exception e) {
                    // The callback still gets the command; its response is then null.
                    EfunLogUtil.logD("command failed: " + e);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (command.getCallback() != null) {
                            command.getCallback().cmdCallBack(command);
                        }
                    }
                });
            }
        }).start();
    }
}
