package androidx.drawerlayout;

public final class R {

	public static final class dimen {
		public static final int def_drawer_elevation = 0x7f070070;

		private dimen() {
		}
	}

	public static final class attr {

		public static final int elevation = 0x7f04017b;
		public static final int drawerLayoutStyle = 0x7f040173;

		private attr() {
		}
	}

	public static final class styleable {

		public static final int[] DrawerLayout = { 0x7f04017b };
		public static final int DrawerLayout_elevation = 0;

		private styleable() {
		}
	}

	private R() {
	}
}
