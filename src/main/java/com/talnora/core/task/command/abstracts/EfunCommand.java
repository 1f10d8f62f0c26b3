package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

import java.io.Serializable;

/**
 * A unit of background work run by EfunCommandAsyncTask; the callback gets it back afterwards.
 */
public abstract class EfunCommand implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Text shown in the progress dialog while the command runs. */
    private String commandMsg;
    private transient EfunCommandCallBack callback;

    /** Runs on a background thread. */
    public abstract void execute() throws Exception;

    public abstract String getResponse();

    public String getCommandMsg() {
        return commandMsg;
    }

    public void setCommandMsg(String commandMsg) {
        this.commandMsg = commandMsg;
    }

    public EfunCommandCallBack getCallback() {
        return callback;
    }

    public void setCallback(EfunCommandCallBack callback) {
        this.callback = callback;
    }
}
