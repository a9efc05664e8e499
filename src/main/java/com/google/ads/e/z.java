package com.google.ads.e;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple state model.
 */
public abstract class z {

  private static final Object lock = new Object();

  /** Count of instances created of this class. Used for id generation. */
  private static int instanceCount = 0;

  /** A counter for the number of instances of each subclass that exist. */
  private static HashMap<Class<?>, Integer> classCounts = new HashMap<>();

  private final ArrayList<ab> observers = new ArrayList<>();

  /** A unique id for this instance. Thread-safe. */
  public final int m;

  public z() {
    // The lock guards both instanceCount and classCounts, so ids run 0, 1, 2 with no duplicates
    // across threads.
    synchronized (lock) {
      this.m = instanceCount++;

      // increment the count of the class of this instance
      Integer count = classCounts.get(this.getClass());
      if (count == null) {
        classCounts.put(this.getClass(), 1);
      } else {
        classCounts.put(this.getClass(), count + 1);
      }
    }

    e.d("State created: " + toString());
  }

  final void a(ab observer) {
    this.observers.add(observer);
  }

  @Override
  protected void finalize() throws Throwable {
    // The constructor always added this class's key, so the get is non-null. Counts may drop to 0,
    // but keys are never removed.
    synchronized (lock) {
      // decrement the count of the class of this instance
      classCounts.put(this.getClass(), classCounts.get(this.getClass()) - 1);
    }

    super.finalize();
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "[" + this.m + "]";
  }
}
