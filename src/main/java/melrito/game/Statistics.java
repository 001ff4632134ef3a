/*
 * Keeps running totals of folds, calls and all-ins in static fields shared by the whole process.
 * save and load move them as three big-endian ints in the order folds, calls, allIns, so a saved
 * block is 12 bytes.
 */
package melrito.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Statistics {
    private static int folds = 0;
    private static int calls = 0;
    private static int allIns = 0;

    public static void fold() {
        ++folds;
    }

    public static int getFolds() {
        return folds;
    }

    public static void call() {
        ++calls;
    }

    public static int getCalls() {
        return calls;
    }

    public static void allIn() {
        ++allIns;
    }

    public static int getAllIns() {
        return allIns;
    }

    public static void reset() {
        allIns = 0;
        calls = 0;
        folds = 0;
    }

    /**
     * Reads the three counters in the order save writes them and then closes the given stream as
     * well. If the data ends early, counters read before the failure keep their new values and the
     * rest keep the old ones, with no error reported.
     */
    public static void load(InputStream in) {
        DataInputStream stream;

        stream = new DataInputStream(in);

        try {
            // Loading statistic
            folds = stream.readInt();
            calls = stream.readInt();
            allIns = stream.readInt();
        } catch (IOException e) {

        } finally {
            try {
                stream.close();
            } catch (IOException e) {

            }
        }

    }

    public static void save(OutputStream out) {
        DataOutputStream stream;

        stream = new DataOutputStream(out);

        try {
            // Saving statistic
            stream.writeInt(folds);
            stream.writeInt(calls);
            stream.writeInt(allIns);
        } catch (IOException e) {

        } finally {
            try {
                stream.close();
            } catch (IOException e) {

            }
        }

    }

    public static boolean isClear() {
        return folds == 0 && calls == 0 && allIns == 0;
    }
}
