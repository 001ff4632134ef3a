/*
 * Holds the saved position of a game and stores it as one binary blob in the SQLite table
 * "states". The saved position covers per-seat money, status and role flags, the dealer and blind
 * seats, the big blind, round counters, a seat sequence and the level. saveRecordStore writes the
 * fields with DataOutputStream into a single row with _id 1, and loadRecordStore reads them back
 * in the same order from the first row, so both methods must change together when a field is
 * added. Setters and getters hand arrays over by reference, and the loaded flag is set by a
 * successful load.
 */
package melrito.game;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import cydaro.artpoker_demo.GameStateDBHelper;

public class GameState {


    protected int level;

    protected int playersCount;
    /**
     * One entry per seat; save and load loop up to playersCount rather than the array length, so
     * these arrays must hold at least playersCount entries before saving.
     */
    protected int[] moneyOfPlayers;
    protected boolean[] stateOfPlayers;

    protected int posOfDealer;
    protected int posOfSmallBlind;
    protected int posOfBigBlind;

    protected int bigBlind;

    protected int roundCount;
    protected int roundNumber;
    protected boolean[] wasDealer;
    protected boolean[] wasSmallBlind;
    protected boolean[] wasBigBlind;

    /**
     * Holds playersCount − 1 entries, unlike the per-seat arrays; with 4 players it is saved and
     * loaded as 3 ints.
     */
    protected int[] playerSequence;

    /**
     * Becomes true only after loadRecordStore reads the whole blob; an empty table or a read error
     * leaves it as it was.
     */
    protected boolean loaded = false;

    public GameState() {
    }

    public GameState(String fileName) {

    }

    public void loadRecordStore(GameStateDBHelper helper) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = null;

        try {
            c = db.query(
                    "states",
                    null, null, null, null, null, null);


            // An empty table is not an error: the fields and loaded keep their current values.
            if (c.getCount() == 0) {
                //Nothing to load it's ok
                c.close();
                return;
            }

            c.moveToFirst();
            // Only the first row is used, and the blob is taken from the second column of the
            // query result.
            byte[] bytes = c.getBlob(1);
            ByteArrayInputStream temp = new ByteArrayInputStream(bytes);
            DataInputStream stream = new DataInputStream(temp);

            // Everything after this depends on the count. A blob written with 3 players holds 64
            // bytes: 4 for the count, 12 for money, 24 for the six ints, 9 for the three role flag
            // sets, 8 for the sequence, 3 for the states and 4 for the level. Any layout
            // difference shifts every later field.
            playersCount = stream.readInt();
            System.out.println("Loading playersCount:"+playersCount);
            moneyOfPlayers = new int[playersCount];
            int i = 0;
            for (; i < playersCount; i++) {
                moneyOfPlayers[i] = stream.readInt();
            }
            posOfDealer = stream.readInt();
            System.out.println("Loading dealer:"+posOfDealer);
            posOfSmallBlind = stream.readInt();
            System.out.println("Loading small:"+posOfSmallBlind);
            posOfBigBlind = stream.readInt();
            System.out.println("Loading big:"+posOfBigBlind);
            bigBlind = stream.readInt();
            System.out.println("Loading blind:"+bigBlind);
            roundCount = stream.readInt();
            System.out.println("Loading roundCount:"+roundCount);
            roundNumber = stream.readInt();
            System.out.println("Loading roundNumber:"+roundNumber);
            wasDealer = new boolean[playersCount];
            for (i = 0; i < playersCount; i++) {
                wasDealer[i] = stream.readBoolean();
            }
            wasSmallBlind = new boolean[playersCount];
            for (i = 0; i < playersCount; i++) {
                wasSmallBlind[i] = stream.readBoolean();
            }
            wasBigBlind = new boolean[playersCount];
            for (i = 0; i < playersCount; i++) {
                wasBigBlind[i] = stream.readBoolean();
            }
            playerSequence = new int[playersCount - 1];
            for (i = 0; i < playersCount - 1; i++) {
                playerSequence[i] = stream.readInt();
                System.out.println("Loading charSeq:"+playerSequence[i]);
            }
            stateOfPlayers = new boolean[playersCount];
            for (i = 0; i < playersCount; i++) {
                stateOfPlayers[i] = stream.readBoolean();
            }
            level = stream.readInt();

            // Reached only when every read succeeded. A blob that ends early makes DataInputStream
            // throw EOFException, which lands in the catch below with the fields read so far
            // already replaced.
            loaded = true;
            stream.close();
            temp.close();
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            // The database is closed here on every path, including the early return for an empty
            // table.
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Serialises the fields in the same order loadRecordStore reads them and stores the bytes as
     * the data column of row 1. The row is inserted when the table is empty and otherwise updated.
     */
    public void saveRecordStore(GameStateDBHelper helper) {
        Cursor c = null;
        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            ByteArrayOutputStream temp = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(temp);

            stream.writeInt(playersCount);
            for (int i = 0; i < playersCount; i++) {
                stream.writeInt(moneyOfPlayers[i]);
            }
            stream.writeInt(posOfDealer);
            stream.writeInt(posOfSmallBlind);
            stream.writeInt(posOfBigBlind);
            stream.writeInt(bigBlind);
            stream.writeInt(roundCount);
            stream.writeInt(roundNumber);
            System.out.println(wasDealer);
            for (int i = 0; i < playersCount; i++) {
                stream.writeBoolean(wasDealer[i]);
            }
            System.out.println(wasSmallBlind);
            for (int i = 0; i < playersCount; i++) {
                stream.writeBoolean(wasSmallBlind[i]);
            }
            System.out.println(wasBigBlind);
            for (int i = 0; i < playersCount; i++) {
                stream.writeBoolean(wasBigBlind[i]);
            }
            System.out.println(playerSequence);
            for (int i = 0; i < playersCount - 1; i++) {
                stream.writeInt(playerSequence[i]);
                System.out.println("Saving charSeq:"+playerSequence[i]);
            }
            for (int i = 0; i < playersCount; i++) {
                stream.writeBoolean(stateOfPlayers[i]);
            }
            stream.writeInt(level);

            // DataOutputStream writes into memory, so the byte array is complete before any
            // database write is attempted; a null or too short array throws earlier and nothing is
            // stored.
            byte[] bytes = temp.toByteArray();

            ContentValues values = new ContentValues();
            values.put("_id", 1);
            values.put("data", bytes);

            c = db.query(
                    "states",
                    null, null, null, null, null, null);

            // The query only counts rows; the update passes no where clause, so it applies to
            // every row in the table.
            if (c.getCount() == 0) {
                db.insert("states", null, values);
            } else {
                db.update("states", values, null, null);
            }

            c.close();
            stream.close();
            temp.close();

            System.out.println("Saved");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public void save(String fileName) {

    }

    public int getPlayersCount() {
        return playersCount;
    }

    public void setPlayersCount(int playersCount) {
        this.playersCount = playersCount;
    }

    /**
     * Returns the stored array itself, so a caller's changes alter this state and are what the
     * next save writes.
     */
    public int[] getMoneyOfPlayers() {
        return moneyOfPlayers;
    }

    public void setMoneyOfPlayers(int[] moneyOfPlayers) {
        this.moneyOfPlayers = moneyOfPlayers;
    }

    public int getPosOfDealer() {
        return posOfDealer;
    }

    public void setPosOfDealer(int posOfDealer) {
        this.posOfDealer = posOfDealer;
    }

    public int getPosOfSmallBlind() {
        return posOfSmallBlind;
    }

    public void setPosOfSmallBlind(int posOfSmallBlind) {
        this.posOfSmallBlind = posOfSmallBlind;
    }

    public int getPosOfBigBlind() {
        return posOfBigBlind;
    }

    public void setPosOfBigBlind(int posOfBigBlind) {
        this.posOfBigBlind = posOfBigBlind;
    }

    public int getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public int getRoundCount() {
        return roundCount;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public int getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(int roundNumber) {
        this.roundNumber = roundNumber;
    }

    public boolean[] getWasDealer() {
        return wasDealer;
    }

    public void setWasDealer(boolean[] wasDealer) {
        this.wasDealer = wasDealer;
    }

    public boolean[] getWasSmallBlind() {
        return wasSmallBlind;
    }

    public void setWasSmallBlind(boolean[] wasSmallBlind) {
        this.wasSmallBlind = wasSmallBlind;
    }

    public boolean[] getWasBigBlind() {
        return wasBigBlind;
    }

    public void setWasBigBlind(boolean[] wasBigBlind) {
        this.wasBigBlind = wasBigBlind;
    }

    public int[] getPlayerSequence() {
        return playerSequence;
    }

    public void setPlayerSequence(int[] playerSequence) {
        this.playerSequence = playerSequence;
    }

    public int getSizeAvailable() {
        int size = 0;

        return size;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * True after a complete loadRecordStore or an explicit setLoaded(true).
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void setStateOfPlayers(boolean[] stateOfPlayers) {
        this.stateOfPlayers = stateOfPlayers;
    }

    public boolean[] getStateOfPlayers() {
        return stateOfPlayers;
    }
}
