package com.google.ads.e;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple state model.
 */
public abstract class z {

  private static final Object a = new Object();

  /** Count of instances created of this class. Used for id generation. */
  private static int b = 0;

  /** A counter for the number of instances of each subclass that exist. */
  private static HashMap c = new HashMap();

  private final ArrayList d = new ArrayList();

  /** A unique id for this instance. Thread-safe. */
  public final int m;

  public z() {
    // Lock a guards both b and c, so ids run 0, 1, 2 with no duplicates across threads.
    synchronized (a) {
      this.m = b++;

      // increment the count of the class of this instance
      Integer count = (Integer) c.get(this.getClass());
      if (count == null) {
        c.put(this.getClass(), 1);
      } else {
        c.put(this.getClass(), count + 1);
      }
    }

    e.d("State created: " + toString());
  }

  final void a(ab observer) {
    this.d.add(observer);
  }

  @Override
  protected void finalize() throws Throwable {
    // The constructor always added this class's key, so the get is non-null. Counts may drop to 0,
    // but keys are never removed.
    synchronized (a) {
      // decrement the count of the class of this instance
      c.put(this.getClass(), ((Integer) c.get(this.getClass())) - 1);
    }

    super.finalize();
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "[" + this.m + "]";
  }
}
