/*
 * Shared INSTANCE is an e_2 action that does nothing: a() runs the empty noOp() and returns
 * a.aj.b.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

@a.c.a.g
final class NoOpActionA extends a.c.a.c<a.aj> implements e_2 {

	NoOpActionA() {
		super();
	}

	@Override
	public Object a() {
		noOp();
		return a.aj.b;
	}

	public final void noOp() {
	}

	static final NoOpActionA INSTANCE = new NoOpActionA();
}
