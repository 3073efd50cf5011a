/*
 * Empty marker interface with no methods.
 */
package com.valrilor.eddiapp.wizard;

interface WizardListener
{
}
