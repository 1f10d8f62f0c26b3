// Stand-in for the Cocos2d-x engine's GL surface view, which is not part of this project.
package org.cocos2dx.lib;

/**
 * Only what PlatformYnefun needs: one shared instance whose queueEvent runs the task at once,
 * because there is no GL thread here.
 */
public class Cocos2dxGLSurfaceView {

    private static final Cocos2dxGLSurfaceView INSTANCE = new Cocos2dxGLSurfaceView();

    private Cocos2dxGLSurfaceView() {
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return INSTANCE;
    }

    /**
     * Runs r on the calling thread.
     */
    public void queueEvent(Runnable r) {
        r.run();
    }
}
