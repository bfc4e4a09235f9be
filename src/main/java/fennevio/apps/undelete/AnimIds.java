package fennevio.apps.undelete;

/**
 * Animation resources; the first commit pins no number for them, so they come from R.
 */
public final class AnimIds {

  public static final int slide_from_bottom = R.anim.slide_from_bottom;

  public static final int slide_from_left = R.anim.slide_from_left;

  public static final int slide_from_right = R.anim.slide_from_right;

  public static final int slide_to_left = R.anim.slide_to_left;

  public static final int slide_to_right = R.anim.slide_to_right;

  public static final int slide_to_top = R.anim.slide_to_top;
}
