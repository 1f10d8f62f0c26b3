package com.talnora.platform.login.comm.callback;

/**
 * Told once the user has been logged out.
 */
public interface EfunLogoutListener {
    void afterLogout();
}
