// Stand-in for the obfuscated Kotlin runtime: the kotlin package facade (KotlinPackage).
package a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

public final class n {
    private n() {
    }

    /**
     * Unlike kotlin.Pair, which is a data class, this Pair has no equals, hashCode or toString of
     * its own. Two pairs with equal parts are therefore not equal, and they print in the default
     * Object form.
     */
    public static final class Pair<A, B> {
        public final A first;
        public final B second;

        public Pair(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }

    /** Raw Iterable on purpose: callers cast the range to Iterable<Number>. */
    @SuppressWarnings("rawtypes")
    public static final class IntRange implements Iterable {
        public final int start;
        public final int end;

        public IntRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public i a() {
            return new i() {
                private int next = start;

                @Override
                public boolean hasNext() {
                    return next <= end;
                }

                @Override
                public int b() {
                    if (next > end) {
                        throw new NoSuchElementException();
                    }
                    return next++;
                }
            };
        }

        @Override
        public i iterator() {
            return a();
        }
    }

    // Collections

    public static boolean a(Collection<?> c) {
        return c.isEmpty();
    }

    public static boolean d(Collection<?> c) {
        return !c.isEmpty();
    }

    public static int c(Collection<?> c) {
        return c.size();
    }

    public static IntRange b(Collection<?> c) {
        return new IntRange(0, c.size() - 1);
    }

    public static <T> T a(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return list.get(0);
    }

    public static <T> List<T> a(Iterable<? extends T> items) {
        return c(items);
    }

    public static <T> ArrayList<T> c(Iterable<? extends T> items) {
        ArrayList<T> copy = new ArrayList<T>();
        for (T item : items) {
            copy.add(item);
        }
        return copy;
    }

    public static <T> List<T> e(Iterable<? extends T> items) {
        return new ArrayList<T>(new LinkedHashSet<T>(c(items)));
    }

    /** Sorted copy in natural order. */
    public static <T> List<T> b(Iterable<? extends T> items) {
        ArrayList<T> copy = c(items);
        Collections.sort(copy, null);
        return copy;
    }

    public static <T> List<T> a(T[] array) {
        return new ArrayList<T>(Arrays.asList(array));
    }

    /** drop(n) */
    public static <T> List<T> a(Collection<? extends T> items, int count) {
        ArrayList<T> rest = new ArrayList<T>();
        int index = 0;
        for (T item : items) {
            if (index++ >= count) {
                rest.add(item);
            }
        }
        return rest;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Comparator<T> a(final g comparison) {
        return (x, y) -> ((Number) comparison.a(x, y)).intValue();
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> a(Pair<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<K, V>();
        for (Pair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    // Strings

    public static String a(String s) {
        return new StringBuilder(s).reverse().toString();
    }

    public static String a(String s, int start) {
        return s.substring(start);
    }

    public static String a(String s, int start, int end) {
        return s.substring(start, end);
    }

    public static int a(String s, String part) {
        return s.indexOf(part);
    }

    public static boolean a(String s, CharSequence part) {
        return s.contains(part);
    }

    /** Regex replaceAll with a literal replacement; a null replacement counts as "". */
    public static String a(String s, String regex, String replacement) {
        // Quoting makes "$" and "\" in the replacement plain text, unlike Java's
        // String.replaceAll, where they mark group references and escapes.
        return s.replaceAll(regex, Matcher.quoteReplacement(replacement == null ? "" : replacement));
    }

    public static boolean b(String s, String regex) {
        return s.matches(regex);
    }

    public static String c(String s) {
        return s.toLowerCase();
    }

    public static String[] c(String s, String regex) {
        return s.split(regex);
    }
}
