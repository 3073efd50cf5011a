/*
 * Three profile tab values: DEFAULT, BADGES and RATINGS.
 */
package com.valrilor.eddiapp.profile;

enum ProfileTab
{
    DEFAULT,
    BADGES,
    RATINGS
}
