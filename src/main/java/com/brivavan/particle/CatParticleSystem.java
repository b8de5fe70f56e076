package com.brivavan.particle;

import com.brivavan.editor.particleeditor.data.ParticleSystemDef;

/**
 * Particles emitted at the system's position, each drifting until its life ends. The owner moves
 * the emitter once a logic tick with setPosition, and each move advances the system by the default
 * elapsed seconds. setLifeCycle sets the seconds left to emit; living particles live on until their
 * life ends.
 */
public class CatParticleSystem {
	private final ParticleSystemDef def;
	private final boolean loop;
	private float secondsElapsed = 0.03f;
	private float lifeCycle;
	private float emitDebt;
	private float x, y;
	private int count;
	// per particle: x, y, vx, vy, age
	private float[][] particles = new float[16][];

	public CatParticleSystem(ParticleSystemDef def, boolean loop) {
		this.def = def;
		this.loop = loop;
		lifeCycle = def.lifeCycle;
	}

	public void setDefaultSecondsElapsed(float seconds) {
		secondsElapsed = seconds;
	}

	public void setLifeCycle(float seconds) {
		lifeCycle = seconds;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		update(secondsElapsed);
	}

	private void update(float dt) {
		for (int i = count - 1; i >= 0; i--) {
			float[] p = particles[i];
			p[4] += dt;
			if (p[4] >= def.life) {
				particles[i] = particles[--count];
				particles[count] = p;
				continue;
			}
			p[0] += p[2] * dt;
			p[1] += p[3] * dt;
		}
		if (lifeCycle <= 0)
			return;
		if (!loop)
			lifeCycle -= dt;
		emitDebt += def.emitRate * dt;
		for (; emitDebt >= 1; emitDebt--) {
			if (count == particles.length) {
				float[][] more = new float[count * 2][];
				System.arraycopy(particles, 0, more, 0, count);
				particles = more;
			}
			if (particles[count] == null)
				particles[count] = new float[5];
			float[] p = particles[count++];
			double angle = Math.random() * Math.PI * 2;
			float speed = (float) (def.speed * Math.random());
			p[0] = x;
			p[1] = y;
			p[2] = (float) Math.cos(angle) * speed;
			p[3] = (float) Math.sin(angle) * speed - def.rise;
			p[4] = 0;
		}
	}

}
