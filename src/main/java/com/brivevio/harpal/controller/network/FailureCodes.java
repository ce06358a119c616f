package com.brivevio.harpal.controller.network;

/**
 * Why a request reported through ResponseProgressListner failed.
 */
public enum FailureCodes {
    /** The server answered with a status other than "200". */
    SERVER_ERROR,
    /** The server could not be reached or its reply could not be read. */
    NETWORK_ERROR,
    /** A file to upload could not be read. */
    FILE_ERROR
}
