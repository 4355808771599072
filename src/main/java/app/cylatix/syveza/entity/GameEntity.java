package app.cylatix.syveza.entity;

import java.io.Serializable;

public class GameEntity implements Serializable {
}
