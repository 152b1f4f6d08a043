/*
 * Stand-in for NiftyNotification's Effects (gitonway): how a NiftyNotificationView enters.
 */
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
    /** The banner turns down into place about its top edge. */
    flip
}
