/*
 * Stand-in for Rong Cloud IMKit 2.x's GroupUserInfo: a user's card within a group (only ever
 * returned as null by the app's provider).
 */
package io.rong.imkit.model;

public class GroupUserInfo {
}
