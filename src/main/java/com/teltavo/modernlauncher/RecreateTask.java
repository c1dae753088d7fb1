/*
 * Runnable that recreates the launcher activity when a handler runs it.
 */
package com.teltavo.modernlauncher;

class RecreateTask implements Runnable {
    final Launcher launcher;

    RecreateTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        launcher.recreate();
    }
}
