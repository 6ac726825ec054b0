/*
 * Loads every match sound into one SoundPool when it is built, and plays each sound by the id that
 * load returned. A kick or a rebound picks one of several clips at random. stop releases the pool,
 * which ends the manager's use.
 */
package com.renronor.tronsoccer.graficos;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renronor.tronsoccer.R;

import java.util.Random;

/**
 * Sonidos del partido, cargados en un SoundPool desde res/raw.
 */
public class SoundManager {
	private SoundPool pool;
	private int inicio, fin, gol, hielo, porteria;
	private int[] chuts, rebotes;
	private Random azar = new Random();

	public SoundManager(Context context) {
		// At most 4 sounds play at once, on the music stream.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		inicio = pool.load(context, R.raw.arbitro_inicio, 1);
		fin = pool.load(context, R.raw.arbitro_fin, 1);
		gol = pool.load(context, R.raw.gol, 1);
		hielo = pool.load(context, R.raw.hielo, 1);
		porteria = pool.load(context, R.raw.porteria, 1);
		// load returns a sample id at once and decodes in the background, so a sound asked for
		// right after construction may not be ready yet.
		chuts = new int[] { pool.load(context, R.raw.chut01, 1), pool.load(context, R.raw.chut02, 1),
				pool.load(context, R.raw.chut03, 1), pool.load(context, R.raw.chut04, 1),
				pool.load(context, R.raw.chut05, 1) };
		rebotes = new int[] { pool.load(context, R.raw.rebote01, 1), pool.load(context, R.raw.rebote02, 1) };
	}

	private void play(int sonido) {
		// Plays at full left and right volume, with priority 1, no loop (0) and normal rate (1).
		pool.play(sonido, 1, 1, 1, 0, 1);
	}

	public void playInicio() {
		play(inicio);
	}

	public void playFin() {
		play(fin);
	}

	public void playGoal() {
		play(gol);
	}

	public void playHielo() {
		play(hielo);
	}

	public void playPorteria() {
		play(porteria);
	}

	public void playRandomKick() {
		// nextInt(5) gives 0 to 4, so each of the five kick clips is equally likely. The rebounds
		// work the same way with 2 clips.
		play(chuts[azar.nextInt(chuts.length)]);
	}

	public void playRandomRebote() {
		play(rebotes[azar.nextInt(rebotes.length)]);
	}

	//libera el SoundPool
	public void stop() {
		pool.release();
	}
}
