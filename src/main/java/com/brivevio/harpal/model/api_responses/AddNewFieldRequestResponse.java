package com.brivevio.harpal.model.api_responses;

/**
 * The reply to a request for a new category: a status and its message, as every reply carries.
 */
public class AddNewFieldRequestResponse extends CommonResponse {
}
