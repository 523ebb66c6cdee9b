/*
 * Saves part of the game state held by a GameView into a private app file with Java serialization,
 * and reads it back. SaveGame writes, in order, three objects (store goods, player goods array,
 * goods list), four ints, two longs and the store's int array, then marks the save valid in
 * SharedPreferences. LoadSave reads the same values back in the same order and assigns them
 * straight onto the live GameView fields. Both method bodies must therefore change together. I/O
 * and class errors are only logged.
 */
package com.torlafen.jhmsj;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class SaveDate {

	public static final String PRENAME = "dpc";
	public static final String SAVE_FILENAME = "dateAll";

	public void SaveGame(GameView gv) {
		SharedPreferences settings = gv.context.getSharedPreferences(
				PRENAME, 0);
		try {
			
			// Mode 0 is MODE_PRIVATE, so each save replaces the previous file rather than
			// appending to it.
			FileOutputStream fout = gv.context.openFileOutput(
					SAVE_FILENAME, 0);
			
			ObjectOutputStream oout = new ObjectOutputStream(fout);

			oout.writeObject(gv.store.allGoods);
			oout.writeObject(gv.player.goods);
			oout.writeObject(gv.player.goodsList);
			oout.writeInt(gv.gameDay);
			oout.writeInt(gv.player.health);
			oout.writeInt(gv.player.storage);
			oout.writeInt(gv.player.storage_Add);
			oout.writeLong(gv.player.nowGold);
			oout.writeLong(gv.player.lendGold);
			oout.writeObject(gv.store.tufaTing);
			
			oout.close();

			// The valid flag is reached only after every write and the close have succeeded; any
			// exception jumps past it.
			SharedPreferences.Editor editor = settings.edit();
			
			editor.putBoolean("SolitaireSaveValid", true);
			editor.commit();
		} catch (FileNotFoundException e) {
			Log.e("SaveDate.java", "SaveGame(): File not found");
		} catch (IOException e) {
			Log.e("SaveDate.java", "SaveGame(): IOException");
		}
	}

	/**
	 * The ArrayList cast cannot be checked at run time, hence the suppressed warning.
	 */
	@SuppressWarnings("unchecked")
	public void LoadSave(GameView gv) {
		// The file is closed however reading ends.
		try (FileInputStream fin = gv.context.openFileInput(
				SAVE_FILENAME)) {
			ObjectInputStream oin = new ObjectInputStream(fin);

			// Each read must match the type at the same position in SaveGame. If a read fails
			// partway through, the fields assigned before it keep their newly loaded values.
			gv.store.allGoods = (Goods[])oin.readObject();
			gv.player.goods = (Goods[])oin.readObject();
			gv.player.goodsList = (ArrayList<Goods>)oin.readObject();
			gv.gameDay = oin.readInt();
			gv.player.health = oin.readInt();
			gv.player.storage = oin.readInt();
			gv.player.storage_Add = oin.readInt();
			gv.player.nowGold = oin.readLong();
			gv.player.lendGold = oin.readLong();
			gv.store.tufaTing = (int[])oin.readObject();
			
			oin.close();

		} catch (FileNotFoundException e) {
			Log.e("SaveDate.java", "LoadSave(): File not found");
		} catch (StreamCorruptedException e) {
			Log.e("SaveDate.java", "LoadSave(): Stream Corrupted");
		} catch (IOException e) {
			Log.e("SaveDate.java", "LoadSave(): IOException");
		} catch (ClassNotFoundException e) {
			Log.e("SaveDate.java", "LoadSave(): Class not found exception");
		}
	}
}
