/*
 * Aborts an operation's HTTP request; it is started on a new thread when cancel runs on the main
 * thread.
 */
package com.valrilor.eddiapp.util;

class AbortRequestTask implements Runnable {

	final ImageOperation operation;

	AbortRequestTask(ImageOperation opr) {
		this.operation = opr;
	}

	@Override
	public void run() {
		this.operation.httpRequest.abort();
	}

};
