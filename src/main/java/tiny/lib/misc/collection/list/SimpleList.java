package tiny.lib.misc.collection.list;

import java.util.ArrayList;

/** A plain growable list. */
public class SimpleList<E> extends ArrayList<E> {
}
