/*
 * Common parent of the response holders, each of which hands out its payload through getResult.
 */
package com.valrilor.eddiapp.net.dto;

public abstract class ApiResponse<T> {
    public abstract T getResult();
}
