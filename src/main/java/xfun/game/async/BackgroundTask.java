package xfun.game.async;

/**
 * Runs run(params) on a thread of its own; the result is not handed anywhere.
 */
public abstract class BackgroundTask<P, R> {

  public abstract R run(P[] params);

  public void execute(final P[] params) {
    // Every call starts a new thread, with no pooling and no limit on the count.
    new Thread(new Runnable() {
      @Override public void run() {
        BackgroundTask.this.run(params);
      }
    }).start();
  }
}
