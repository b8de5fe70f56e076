package com.brivavan.littlecommander2.entity;

import com.brivavan.remote.servervars.StaticValues;

/**
 * The key/value params of the game server and the player's extra data: StaticValues' string map,
 * with its save(DataBase)/load(DataInputStream).
 */
public class StaticKeyValues extends StaticValues {
}
