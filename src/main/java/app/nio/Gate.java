/*
 * Shares one semaphore with zero initial permits, so acquire blocks until a release.
 */
package app.nio;

import java.util.concurrent.Semaphore;

public class Gate {

    public Semaphore semaphore = new Semaphore(0);
}
