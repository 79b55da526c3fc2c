package com.google.common.collect;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import java.util.Iterator;

/**
 * An Iterable which lazily combines the answers from other Iterables.
 */
public abstract class LazyIterable<E> implements Iterable<E> {
  private final Optional<Iterable<E>> source;

  protected LazyIterable() {
    this.source = Optional.absent();
  }

  LazyIterable(Iterable<E> source) {
    Preconditions.checkNotNull(source);
    // A subclass passing itself as source stores absent, so resolve falls back to this instead of
    // holding a self-reference.
    this.source = Optional.fromNullable(this == source ? null : source);
  }

  /**
   * Creates a new iterable representing the concatenation of two source iterables.
   */
  public static <T> LazyIterable<T> concat(Iterable<? extends T> a, Iterable<? extends T> b) {
    return concatAll(a, b);
  }

  /**
   * Every source is checked before the result is built; the varargs array is kept and read again
   * on each iterator() call.
   */
  private static <T> LazyIterable<T> concatAll(final Iterable<? extends T>... iterables) {
    for (Iterable<? extends T> it : iterables) {
      Preconditions.checkNotNull(it);
    }
    return new LazyIterable<T>() {
      @Override public Iterator<T> iterator() {
        return Iterators.concat(
            new AbstractIndexedListIterator<Iterator<? extends T>>(iterables.length) {
              @Override public Iterator<? extends T> get(int index) {
                return iterables[index].iterator();
              }
            });
      }
    };
  }

  public static <E> LazyIterable<E> from(final Iterable<E> source) {
    if (source instanceof LazyIterable) {
      // Already lazy, so it is returned as is, not wrapped again.
      return (LazyIterable<E>) source;
    } else {
      return new LazyIterable<E>(source) {
        @Override public Iterator<E> iterator() {
          return source.iterator();
        }
      };
    }
  }

  /**
   * The wrapped source when present, otherwise this iterable's own iterator().
   */
  private Iterable<E> resolve() {
    return source.or(this);
  }

  /**
   * Filters all the elements of this iterable matching the predicate.
   */
  public final LazyIterable<E> filter(Predicate<? super E> predicate) {
    return from(Iterables.filter(resolve(), predicate));
  }

  /**
   * Eagerly returns an immutable set of all of the elements.
   */
  public final ImmutableSet<E> toSet() {
    // Copies every element now; later changes to the sources do not affect the returned set.
    return ImmutableSet.copyOf(resolve());
  }

  @Override
  public String toString() {
    return Iterables.toString(resolve());
  }
}
