/*
 * Shared do-nothing e_2 action; its a() runs the empty noOp() and hands back a.aj.b.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

@a.c.a.g
final class NoOpActionD extends a.c.a.c<a.aj> implements e_2 {

	NoOpActionD() {
		super();
	}

	@Override
	public Object a() {
		noOp();
		return a.aj.b;
	}

	public final void noOp() {
	}

	static final NoOpActionD INSTANCE = new NoOpActionD();
}
