package com.valrilor.eddiapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrilor.eddiapp.net.dto.AcceptCounterofferRequest;
import com.valrilor.eddiapp.net.dto.ApiRequest;
import com.valrilor.eddiapp.net.dto.CreateCounterOfferRequest;
import com.valrilor.eddiapp.net.dto.CreateOfferRequest;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest2;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.EddiTransaction;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.net.dto.SavePaymentMethodRequest;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ChargeStandIn;

/** The server's sale and charge rules, through the app's requests and AuthManager's tokens. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {
    private static final String CUSTOM_CRAFTED = "301770e9-79db-4159-ad1d-247358da70cd";
    private User seller;
    private String listingId;

    @Before
    public void setUp() {
        TestServer.start();
        seller = TestUsers.signUpAndLogIn("Gus");
        Listing listing = new Listing();
        listing.setTitle("Canoe");
        listing.setListingPrice(100);
        listing.setProductTypeId("00000000-0000-0000-0000-000000000000");
        listingId = ((Listing) HttpUtil.sendRequest(new SaveListingRequest(listing, true))).getListingId();
    }

    @After
    public void tearDown() {
        TestServer.start().getCharges().setApproving(false);
        TestUsers.logOut();
    }

    private static <T> T send(ApiRequest<T> request) {
        return HttpUtil.sendRequest(request).getResult();
    }

    @Test
    public void acceptedCounterOfferSellsTheListingAtTheCounterAmount() {
        User buyer = TestUsers.signUpAndLogIn("Hal");
        Offer offer = send(new CreateOfferRequest(listingId, buyer.getEddiUserId(), 80));
        assertEquals(1, offer.getOfferStatus());

        TestUsers.logIn(seller.getUserName());
        assertEquals(2, send(new CreateCounterOfferRequest(90, offer.getOfferId(), seller.getEddiUserId()))
                .getOfferStatus());

        TestUsers.logIn(buyer.getUserName());
        Offer accepted = send(new AcceptCounterofferRequest(offer.getOfferId(), buyer.getEddiUserId()));
        assertEquals(4, accepted.getOfferStatus());
        assertEquals(90, accepted.getTransaction().getTransactionAmount(), 0.001);
        Listing sold = send(new ListingByIdRequest(listingId));
        assertEquals(9, sold.getStatus().getCode());
        assertEquals(3, sold.getListingStatus());
        assertEquals(9, send(new CreateOfferRequest(listingId, buyer.getEddiUserId(), 95)).getStatus().getCode());
    }

    @Test
    public void badgeChargeIsDeclinedUnlessTheTestApprovesIt() {
        CreditCard card = new CreditCard();
        card.setNameOnCard("Gus Tester");
        card.setCreditCardNumber("4111 1111 1111 1111");
        card.setExpirationMonth(12);
        card.setExpirationYear(2099);
        card.setCreditCardType(0);
        assertEquals("************1111", send(new SavePaymentMethodRequest(card)).getMaskedCreditCardNumber());
        CreateTransactionRequest2 buy = new CreateTransactionRequest2(listingId, Arrays.asList(CUSTOM_CRAFTED), 0,
                seller.getEddiUserId());
        ChargeStandIn charges = TestServer.start().getCharges();

        EddiTransaction declined = send(buy);
        assertEquals(10, declined.getStatus().getCode());
        assertFalse(send(new ListingByIdRequest(listingId)).hasBadgeType3());

        charges.setApproving(true);
        assertEquals(0, send(buy).getStatus().getCode());
        assertTrue(send(new ListingByIdRequest(listingId)).hasBadgeType3());
    }
}
