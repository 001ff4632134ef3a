package cydaro.artpoker_demo;

import java.lang.reflect.Method;

/**
 * Bitmap memory accounting helpers.
 */
public class BitmapUtils {

	/**
	 * Hands bitmap byte sizes on to the runtime's external-allocation accounting
	 * (dalvik.system.VMRuntime), reached by reflection; does nothing where the runtime lacks it.
	 */
	public static class VMRuntimeHack {
		private Object runtime = null;
		private Method trackAllocation = null;
		private Method trackFree = null;

		public VMRuntimeHack() {
			try {
				Class<?> cl = Class.forName("dalvik.system.VMRuntime");
				runtime = cl.getMethod("getRuntime").invoke(null);
				trackAllocation = cl.getMethod("trackExternalAllocation", long.class);
				trackFree = cl.getMethod("trackExternalFree", long.class);
			} catch (Throwable e) {
				runtime = null;
			}
		}

		public void trackAlloc(long size) {
			invoke(trackAllocation, size);
		}

		public void trackFree(long size) {
			invoke(trackFree, size);
		}

		private void invoke(Method m, long size) {
			if (runtime != null) {
				try {
					m.invoke(runtime, size);
				} catch (Throwable e) {
				}
			}
		}
	}
}
