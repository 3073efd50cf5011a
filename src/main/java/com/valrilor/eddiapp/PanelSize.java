/*
 * Three panel size values: TALL, SHORT and SHORT_CUSTOM.
 */
package com.valrilor.eddiapp;

public enum PanelSize {
  TALL,
  SHORT, 
  SHORT_CUSTOM
  }
