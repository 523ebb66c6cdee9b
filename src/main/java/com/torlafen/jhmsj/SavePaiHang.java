/*
 * Keeps the leaderboard in one private app file as a serialized Vector of DatePlayer. It reads
 * that file back into the same PaiHangBang that PaiHangView shows. Each save writes the whole
 * vector, so callers add a player to players first and then save. I/O and class-lookup errors are
 * logged instead of being passed to the caller.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Saves and loads the leaderboard (PaiHangView's paiHang.players) as one serialized file.
 */
public class SavePaiHang {

	public static final String SAVE_FILENAME = "paihang";

	public void SaveGamePaiHang(GameView gv) {
		try {
			// MODE_PRIVATE replaces any earlier file of this name, so the file holds exactly the
			// vector written last.
			ObjectOutputStream oout = new ObjectOutputStream(gv.context.openFileOutput(
					SAVE_FILENAME, Context.MODE_PRIVATE));
			oout.writeObject(gv.gc.paiHangView.paiHang.players);
			oout.close();
		} catch (IOException e) {
			Log.e("SavePaiHang.java", "SaveGamePaiHang(): IOException");
		}
	}

	/**
	 * Replaces what players holds with the saved leaderboard; with nothing saved yet it is left
	 * empty.
	 */
	@SuppressWarnings("unchecked")
	public void LoadSavePaiHang(GameView gv) {
		PaiHangBang paiHang = gv.gc.paiHangView.paiHang;
		// The empty vector is set before the read, so a missing or unreadable file leaves an empty
		// board rather than the previous list.
		paiHang.players = new Vector<DatePlayer>();
		// The try-with-resources closes fin even when the ObjectInputStream constructor throws on
		// a bad stream header.
		try (FileInputStream fin = gv.context.openFileInput(SAVE_FILENAME)) {
			ObjectInputStream oin = new ObjectInputStream(fin);
			paiHang.players = (Vector<DatePlayer>) oin.readObject();
			oin.close();
		} catch (FileNotFoundException e) {
			// A missing file is the normal state before the first save, so it is logged at info
			// level.
			Log.i("SavePaiHang.java", "LoadSavePaiHang(): nothing saved yet");
		} catch (IOException e) {
			Log.e("SavePaiHang.java", "LoadSavePaiHang(): IOException");
		} catch (ClassNotFoundException e) {
			Log.e("SavePaiHang.java", "LoadSavePaiHang(): Class not found exception");
		}
	}
}
