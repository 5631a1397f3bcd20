package com.google.ads;

/**
 * Stand-in for the old ad SDK, which can't be had: an ad that AdListener reports on.
 */
public interface Ad {
}
