package fennevio.apps.undelete.ui;

import a.e_2;

/**
 * Builds a smoothie object around FSListActivity's item loader through a chain of builder calls,
 * making a new one on each call of a().
 */
@a.c.a.g
final class SmoothieListFactory extends a.c.a.c<org.lucasr.smoothie.j> implements e_2 {
    public final org.lucasr.smoothie.j buildList() {
        return new org.lucasr.smoothie.l(activity.getItemLoader()).a(false).a(0).b(4).a();
    }

    SmoothieListFactory(FSListActivity activity) {
        super();
        this.activity = activity;
    }

    final FSListActivity activity;

    @Override
    public Object a() {
        return buildList();
    }
}
