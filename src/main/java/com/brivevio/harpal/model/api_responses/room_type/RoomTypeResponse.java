package com.brivevio.harpal.model.api_responses.room_type;

import java.util.List;

/**
 * The room types a property can have.
 */
public class RoomTypeResponse {
    private String status;
    private List<Typename> typename;

    public String getStatus() {
        return status;
    }

    public List<Typename> getTypename() {
        return typename;
    }
}
