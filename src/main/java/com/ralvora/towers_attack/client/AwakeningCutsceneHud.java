/*
 * Declares an empty client-side class that has no fields or methods.
 */
package com.ralvora.towers_attack.client;

public class AwakeningCutsceneHud {
}
