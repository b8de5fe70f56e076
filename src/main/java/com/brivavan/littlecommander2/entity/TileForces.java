package com.brivavan.littlecommander2.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.j2me.lcdui.Image;

/**
 * One hegemony area: its owner force, the power each force holds there and its lord (the player
 * user_id, with his avatar bytes). LSClient reads the fields named in sendForceVar/sendForceVar2.
 */
public class TileForces {
	public int force;
	public int id;
	public float power0, power1, power2;
	public byte[] user_avatar = new byte[0];
	public int user_id;
	public String user_nick = "";

	/** The lord's avatar, made by initImage on the render thread; null without one. */
	public transient Image image;

	private FileHandle avatarFile() {
		return Gdx.files.external("brivavan/littlecommander2/avatars/" + user_id + ".jpg");
	}

	/**
	 * Writes the lord's avatar bytes to its file in the user's home.
	 */
	public void saveAvatars() {
		if (user_avatar == null || user_avatar.length == 0)
			return;
		avatarFile().writeBytes(user_avatar, false);
	}

	/**
	 * Loads the saved avatar into image. The texture is made on the render thread, since LSClient
	 * calls this from its network thread.
	 */
	public void initImage() {
		final FileHandle file = avatarFile();
		if (user_avatar == null || user_avatar.length == 0 || !file.exists())
			return;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					image = Image.createImage(new Texture(file));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
