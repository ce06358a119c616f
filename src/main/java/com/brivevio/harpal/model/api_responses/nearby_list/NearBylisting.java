package com.brivevio.harpal.model.api_responses.nearby_list;

import com.brivevio.harpal.model.api_responses.favresponse.FavPropertydetail;

/**
 * One nearby property, shown with the same card and fields as a favourite.
 */
public class NearBylisting extends FavPropertydetail {
}
