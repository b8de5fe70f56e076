package com.brivavan.editor.particleeditor.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.brivavan.particle.CatParticleSystem;

/**
 * A particle system definition read from a text file of "key value" lines ('#' starts a comment):
 * emitRate (particles per second), life (seconds), lifeCycle (seconds of emission), size and
 * endSize (pixels), speed (pixels per second, random direction), rise (pixels per second upward),
 * color (0xRRGGBB), alpha (at birth). Size, colour and alpha are the particles' look, which nothing
 * here draws.
 */
public class ParticleSystemDef {
	public float emitRate = 20, life = 1, lifeCycle = 1, size = 4, endSize = 4, speed = 0, rise = 0;
	public int color = 0xffffff;
	public float alpha = 1;

	public void read(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] kv = line.split("\\s+");
				if (kv.length != 2)
					throw new IOException("bad line: " + line);
				try {
					set(kv[0], kv[1]);
				} catch (NumberFormatException e) {
					throw new IOException("bad value: " + line);
				}
			}
		} finally {
			reader.close();
		}
	}

	private void set(String key, String value) throws IOException {
		switch (key) {
		case "emitRate": emitRate = Float.parseFloat(value); break;
		case "life": life = Float.parseFloat(value); break;
		case "lifeCycle": lifeCycle = Float.parseFloat(value); break;
		case "size": size = Float.parseFloat(value); break;
		case "endSize": endSize = Float.parseFloat(value); break;
		case "speed": speed = Float.parseFloat(value); break;
		case "rise": rise = Float.parseFloat(value); break;
		case "color": color = Integer.decode(value); break;
		case "alpha": alpha = Float.parseFloat(value); break;
		default: throw new IOException("unknown key: " + key);
		}
	}

	/** loop: the emission never runs out by itself, only setLifeCycle ends it. */
	public CatParticleSystem createParticleSystem(boolean loop) {
		return new CatParticleSystem(this, loop);
	}
}
