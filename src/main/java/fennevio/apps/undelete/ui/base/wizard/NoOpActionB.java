/*
 * Stateless singleton e_2 action; a() calls the empty noOp() and then returns a.aj.b.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

@a.c.a.g
final class NoOpActionB extends a.c.a.c<a.aj> implements e_2 {

	NoOpActionB() {
		super();
	}

	@Override
	public Object a() {
		noOp();
		return a.aj.b;
	}

	public final void noOp() {
	}

	static final NoOpActionB INSTANCE = new NoOpActionB();
}
