/*
 * Builds hard-coded sample vehicles with their axle-load sensors and calibration tables, in two
 * model shapes. One shape uses Van, Truck, SemiTrailer and VanTrailer, returned as
 * CommercialVehicles and holding circuits and nested trailers. The other uses the Vehicle and
 * Trailer classes, which carry a type enum and axleCircuits. Each builder is a function, so each
 * call constructs a new object graph through nested apply blocks. Inside a sample, a vehicle lists
 * its ALSensor objects, and each circuit that sets alsId names one of them by repeating that
 * sensor's idSensor string. A circuit holds one pressure calibration pair and a list of axles, and
 * each axle has its own weight calibration pair.
 */
package com.jalbevan.limpoffals.domain.util

import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationPressureData
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationWeightData
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.Trailer
import com.jalbevan.limpoffals.domain.model.transport.TrailerType
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.Vehicle
import com.jalbevan.limpoffals.domain.model.transport.VehicleType

/**
 * Holds no state: every member is a builder that returns a newly constructed sample, so an
 * instance only serves as a receiver for these calls.
 */
class ConstantStuff {

    /**
     * Wraps only the getTracktorNew2 sample in a mutable ArrayList, so the list has size 1. That
     * one Truck still carries two trailers, giving 2 + 1 + 1 = 4 circuits and 3 + 4 + 2 = 9 axles
     * across the graph.
     */
    fun getVehicleList() = arrayListOf(getTracktorNew2())


    /**
     * Van sample with two sensors and three single-axle circuits; the first two circuits both read
     * sensor 000008 and the third reads 000003. Weights are whole numbers and pressures are
     * floats, each stored as an empty/loaded pair. For axle 1 that is 5000 to 7500, a span of
     * 2500, against a pressure span of 1.0 to 2.7.
     */
    fun getTracktorNew(): CommercialVehicles = Van().apply {
        id = "123"
        name = "My vehicle"
        description = "A 111 AA 36"

        // Each idSensor set here reappears as an alsId on a circuit below, so keep the two strings
        // in step when editing either side.
        sensors = arrayListOf(
            ALSensor(
                name = "AWS_08",
                mac = "FF:01:86:28:99:AB"
            ).apply {
                // Each sensor name ends in the same two characters as its idSensor, a pattern all
                // samples in this class keep.
                idSensor = "000008"
            },

            ALSensor(
                name = "AWS_03",
                mac = "FF:33:63:23:99:AB"
            ).apply {
                idSensor = "000003"
            }
        )

        // All three circuits pass 0 as num, so only list position and alsId tell them apart in
        // this sample.
        circuits = arrayListOf(
            AxleCircuit(0).apply {
                // Only this first circuit is SPRING; the other two are AIR, yet all three carry
                // the same pressure pair.
                suspension = SuspensionType.SPRING

                axle = arrayListOf(
                    Axle(1).apply {
                        // Weight calibration sits on each Axle while pressure calibration sits on
                        // the circuit, so one pressure pair serves every axle listed in that
                        // circuit.
                        weightData = CalibrationWeightData().apply {
                            empty = 5000
                            loaded = 7500
                        }
                    }
                )

                // The same 1.0 to 2.7 pressure pair repeats in all three circuits of this Van.
                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.7f
                }
                alsId = "000008"

            },

            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 2500
                            loaded = 6250
                        }
                        // isLazy is set on this axle only; the other two axles keep whatever
                        // default Axle gives them.
                        isLazy = true
                    }
                )


                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.7f
                }

                // This circuit shares sensor 000008 with the first one, so in this sample one
                // sensor feeds two circuits.
                alsId = "000008"
            },

            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 2500
                            loaded = 6250
                        }
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.7f
                }

                alsId = "000003"
            }
        )

    }

    /**
     * Smaller Van sample with one sensor and two circuits, both reading 000008. Its axle weights
     * match the first two circuits of getTracktorNew, but its pressure pairs run from 1.0 to 2.5
     * instead of 1.0 to 2.7.
     */
    fun getTracktorNewTest(): CommercialVehicles = Van().apply {
        id = "23423"
        name = "My vehicle"
        description = "A 111 AA 36"

        sensors = arrayListOf(
            ALSensor(
                name = "AWS_08",
                mac = "FF:33:63:28:99:AB"
            ).apply {
                idSensor = "000008"
            }
        )
        // Unlike getTracktorNew, these circuits carry distinct num values 1 and 2, so they can be
        // told apart without relying on list position.
        circuits = arrayListOf(
            AxleCircuit(num = 1).apply {
                suspension = SuspensionType.SPRING
                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 5000
                            loaded = 7500
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }
                alsId = "000008"
            },
            AxleCircuit(num = 2).apply {
                suspension = SuspensionType.AIR
                axle = arrayListOf(
                    Axle(2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 2500
                            loaded = 6250
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }
                alsId = "000008"
            }
        )
    }

    /**
     * Truck sample used by getVehicleList, with one sensor for its own two circuits and a trailers
     * list holding a SemiTrailer and a VanTrailer. The tractor's second AIR circuit groups axles 2
     * and 3, both calibrated 4500 to 8250, under one pressure pair of 1.5 to 3.5.
     */
    fun getTracktorNew2(): CommercialVehicles = Truck().apply {
        id = "1234"
        name = "Volvo FH"
        description = "C 111 PY 36"

        // ALSensor gets name and then MAC positionally here, in the same order as the named
        // arguments used in the Van samples.
        sensors = arrayListOf(
            ALSensor("AWS_08", "FF:01:86:28:99:AB").apply {
                idSensor = "000008"
            }
        )
        // Axle numbers run 1, 2, 3 across both circuits instead of restarting in each circuit.
        circuits = arrayListOf(
            AxleCircuit(num = 1).apply {
                suspension = SuspensionType.SPRING
                axle = arrayListOf(Axle(1).apply {
                    weightData = CalibrationWeightData().apply {
                        empty = 7500
                        loaded = 11000
                    }
                })
                pressureData = CalibrationPressureData().apply {
                    empty = 1.5f
                    loaded = 3.5f
                }
                alsId = "000008"
            },
            AxleCircuit(num = 2).apply {
                suspension = SuspensionType.AIR
                // Both axles in this circuit share its pressure pair and sensor, while each keeps
                // its own weight pair.
                axle = arrayListOf(Axle(num = 2).apply {
                    weightData = CalibrationWeightData().apply {
                        empty = 4500
                        loaded = 8250
                    }
                    // Only axle 2 is flagged isLazy; axle 3 in the same circuit is not.
                    isLazy = true
                },
                    Axle(num = 3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 4500
                            loaded = 8250
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.5f
                    loaded = 3.5f
                }
                alsId = "000008"
            },
        )
        // Each trailer is a full CommercialVehicles object nested in the truck, with its own id,
        // sensors and circuits. Its alsId values therefore point at its own sensors, 000009 and
        // 00000A, not at the truck's sensor.
        trailers = arrayListOf(
            SemiTrailer().apply {
                id = "12312"
                name = "Volvo Прицеп"
                description = "C 555 CY 36"

                sensors = arrayListOf(
                    ALSensor("AWS_09", "FF:01:86:29:99:AB").apply {
                        idSensor = "000009"
                    }
                )

                // A single circuit covers all four semi-trailer axles. Their empty weights 5500,
                // 6250, 6500 and 6000 add up to 24250, and their loaded weights 9000, 9250, 10000
                // and 10250 add up to 38500.
                circuits = arrayListOf(
                    AxleCircuit(num = 1).apply {
                        suspension = SuspensionType.AIR
                        // Axle numbers restart at 1 inside each trailer rather than continuing
                        // from the truck's axle 3.
                        axle = arrayListOf(
                            Axle(1).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 5500
                                    loaded = 9000
                                }
                            },
                            Axle(num = 2).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 6250
                                    loaded = 9250
                                }
                                // isLazy marks only the second of the four axles.
                                isLazy = true
                            },
                            Axle(num = 3).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 6500
                                    loaded = 10000
                                }
                            },
                            Axle(num = 4).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 6000
                                    loaded = 10250
                                }
                            }
                        )
                        pressureData = CalibrationPressureData().apply {
                            empty = 1.8f
                            loaded = 4.0f
                        }
                        alsId = "000009" //sensor code
                    }
                )

            },

            VanTrailer().apply {
                id = "45tgvcdfg"
                name = "Прицеп 2"
                description = "В 464 ВВ 36"

                sensors = arrayListOf(
                    ALSensor("AWS_0A", "FF:01:86:2A:99:AB").apply {
                        idSensor = "00000A"
                    }
                )

                // The VanTrailer has a single circuit of two axles with the same 1.8 to 4.0
                // pressure pair as the semi-trailer, but it reads its own sensor 00000A.
                circuits = arrayListOf(
                    AxleCircuit(num = 1).apply {
                        suspension = SuspensionType.AIR
                        axle = arrayListOf(
                            Axle(1).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 2500
                                    loaded = 6000
                                }
                            },
                            Axle(num = 2).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 3000
                                    loaded = 7250
                                }
                            }
                        )
                        pressureData = CalibrationPressureData().apply {
                            empty = 1.8f
                            loaded = 4.0f
                        }
                        alsId = "00000A" //sensor code
                    }
                )

            }
        )

    }

    /**
     * Truck variant with two sensors, one per circuit, so its circuits read 000008 and 00000A
     * instead of sharing one sensor. Its only trailer is a SemiTrailer with one two-axle circuit
     * on sensor 000009. Both tractor circuits pass num 0.
     */
    fun getTracktorNew3(): CommercialVehicles = Truck().apply {
        id = "1382ygd"
        name = "Volvo FH"
        description = "C 111 PY 36"

        sensors = arrayListOf(
            ALSensor("AWS_08", "FF:01:86:28:99:AB").apply {
                idSensor = "000008"
            },
            ALSensor("AWS_0A", "FF:01:86:2A:99:AB").apply {
                idSensor = "00000A" //sensor code
            }
        )

        circuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.SPRING
                axle = arrayListOf(Axle(1).apply {
                    weightData = CalibrationWeightData().apply {
                        empty = 7500
                        loaded = 11000
                    }
                })
                pressureData = CalibrationPressureData().apply {
                    empty = 1.5f
                    loaded = 3.5f
                }
                alsId = "000008" //sensor code
            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR
                axle = arrayListOf(Axle(2).apply {
                    weightData = CalibrationWeightData().apply {
                        empty = 4500
                        loaded = 8250
                    }
                })
                pressureData = CalibrationPressureData().apply {
                    empty = 1.5f
                    loaded = 3.5f
                }
                alsId = "00000A" //sensor code
            }
        )
        // The trailer's circuit uses its own sensor 000009 rather than either of the tractor's
        // sensors.
        trailers = arrayListOf(
            SemiTrailer().apply {
                name = "Volvo Прицеп 2"
                description = "C 555 CY 36"

                sensors = arrayListOf(
                    ALSensor("AWS_09", "FF:01:86:29:99:AB").apply {
                        idSensor = "000009" //sensor code
                    }
                )
                circuits = arrayListOf(
                    AxleCircuit(0).apply {
                        suspension = SuspensionType.AIR
                        axle = arrayListOf(
                            Axle(1).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 5500
                                    loaded = 9000
                                }
                            },
                            Axle(num = 2).apply {
                                weightData = CalibrationWeightData().apply {
                                    empty = 6000
                                    loaded = 9250
                                }
                            }
                        )
                        pressureData = CalibrationPressureData().apply {
                            empty = 1.8f
                            loaded = 4.0f
                        }
                        alsId = "000009" //sensor code
                    }
                )

            }
        )

    }

    /**
     * Standalone SemiTrailer sample with no tractor, holding one AIR circuit of two axles on
     * sensor 000009. getTracktorNew6 builds the same sensor and calibration data under a different
     * id, name and description.
     */
    fun getTracktorNew4(): CommercialVehicles = SemiTrailer().apply {
        id = "765rdfghj"
        name = "Volvo Прицеп 3"
        description = "C 756 HE 36"

        sensors = arrayListOf(
            ALSensor("AWS_09", "FF:01:86:29:99:AB").apply {
                idSensor = "000009" //sensor code
            }
        )
        circuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR
                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 5500
                            loaded = 9000
                        }
                    },
                    Axle(num = 2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 6000
                            loaded = 9250
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.8f
                    loaded = 4.0f
                }
                alsId = "000009" //sensor code
            }
        )
    }


    /**
     * Matches getTracktorNew4 in sensor, circuit and calibration values; only id, name and
     * description differ, so it yields a second distinct object with the same setup.
     */
    fun getTracktorNew6(): CommercialVehicles = SemiTrailer().apply {
        id = "we34rtghbvfdew"
        name = "Volvo Прицеп 6"
        description = "C 213 EE 36"

        sensors = arrayListOf(
            ALSensor("AWS_09", "FF:01:86:29:99:AB").apply {
                idSensor = "000009" //sensor code
            }
        )
        circuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR
                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 5500
                            loaded = 9000
                        }
                    },
                    Axle(num = 2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 6000
                            loaded = 9250
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.8f
                    loaded = 4.0f
                }
                alsId = "000009" //sensor code
            }
        )
    }

    /**
     * SemiTrailer like getTracktorNew4 but with a third axle whose weights, 6000 and 9250, repeat
     * those of axle 2. All three axles share one circuit, one pressure pair and sensor 000009.
     */
    fun getTracktorNew7(): CommercialVehicles = SemiTrailer().apply {
        id = "4rfvgre"
        name = "Прицеп 213"
        description = "X 346 YA 36"

        sensors = arrayListOf(
            ALSensor("AWS_09", "FF:01:86:29:99:AB").apply {
                idSensor = "000009" //sensor code
            }
        )
        circuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR
                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 5500
                            loaded = 9000
                        }
                    },
                    Axle(num = 2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 6000
                            loaded = 9250
                        }
                    },
                    Axle(num = 3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 6000
                            loaded = 9250
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.8f
                    loaded = 4.0f
                }
                alsId = "000009" //sensor code
            }
        )
    }


    /**
     * VanTrailer sample on sensor 000008 with one circuit, whose num 1 is passed positionally. Its
     * axle weights 7500/11000 and 4500/8250 and its 1.5 to 3.5 pressure pair are the same values
     * as the tractor circuits in getTracktorNew2.
     */
    fun getVanTrailer2(): CommercialVehicles = VanTrailer().apply {
        id = "35rfde"
        name = "Прицеп № 234"
        description = "X 542 XX 36"

        sensors = arrayListOf(
            ALSensor("AWS_08", "FF:01:86:28:99:AB").apply {
                idSensor = "000008"
            }
        )

        circuits = arrayListOf(
            AxleCircuit(1).apply {
                suspension = SuspensionType.AIR
                axle = arrayListOf(Axle(1).apply {
                    weightData = CalibrationWeightData().apply {
                        empty = 7500
                        loaded = 11000
                    }
                },
                    Axle(num = 2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 4500
                            loaded = 8250
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.5f
                    loaded = 3.5f
                }
                alsId = "000008" //sensor code
            }
        )
    }

    /**
     * Same as getVanTrailer2 plus a third axle that repeats axle 2's weights of 4500 to 8250, and
     * this sample reads sensor 000009 instead of 000008.
     */
    fun getVanTrailer3(): CommercialVehicles = VanTrailer().apply {
        id = "45rtgf"
        name = "Прицеп № 123"
        description = "X 555 XX 36"

        sensors = arrayListOf(
            ALSensor("AWS_09", "FF:01:86:29:99:AB").apply {
                idSensor = "000009"
            }
        )

        circuits = arrayListOf(
            AxleCircuit(1).apply {
                suspension = SuspensionType.AIR
                axle = arrayListOf(Axle(1).apply {
                    weightData = CalibrationWeightData().apply {
                        empty = 7500
                        loaded = 11000
                    }
                },
                    Axle(num = 2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 4500
                            loaded = 8250
                        }
                    },
                    Axle(num = 3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 4500
                            loaded = 8250
                        }
                    }
                )
                pressureData = CalibrationPressureData().apply {
                    empty = 1.5f
                    loaded = 3.5f
                }
                alsId = "000009" //sensor code
            }
        )
    }








    /**
     * Builds the Vehicle model instead of a CommercialVehicles subclass, so the kind comes from
     * vehicleType VAN rather than from the class, and circuits go into axleCircuits. Three sensors
     * each feed one single-axle circuit, in list order 000008, 000009 and 00000A.
     */
    fun getTracktor(): Vehicle = Vehicle().apply {
        vehicleType = VehicleType.VAN
        name = "My vehicle"
        description = "A 111 AA 36"
        sensors = arrayListOf(
            ALSensor(
                name = "AWS_08",
                mac = "FF:01:86:28:99:AB"
            ).apply {
                idSensor = "000008"
            },
            ALSensor(
                name = "AWS_09",
                mac = "FF:01:86:29:99:AB"
            ).apply {
                idSensor = "000009"
            },
            ALSensor(
                name = "AWS_0A",
                mac = "FF:01:86:2A:99:AB"
            ).apply {
                idSensor = "00000A"
            }
        )
        // Each circuit names a different alsId, so unlike getTracktorNew no sensor feeds two
        // circuits.
        axleCircuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 5000
                            loaded = 7500
                        }
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }
                alsId = "000008"

            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 2500
                            loaded = 6250
                        }
                        // Only the second circuit's axle sets isLazy.
                        isLazy = true
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }

                alsId = "000009"
            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 2500
                            loaded = 6250
                        }
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }

                alsId = "00000A"
            }
        )
    }


    /**
     * TRUCK-typed Vehicle with one sensor. Its first circuit sets only suspension and a bare
     * Axle(1), with no weightData, pressureData or alsId assigned, so only the second circuit is
     * tied to sensor 000003.
     */
    fun getVehicle(): Vehicle = Vehicle().apply {
        vehicleType = VehicleType.TRUCK
        name = "Volvo FH"
        description = "A 111 AA 36"
        sensors = arrayListOf(
            ALSensor(
                name = "AWS_03",
                mac = "FF:33:63:21:99:AB"
            ).apply {
                idSensor = "000003"
            }
        )
        axleCircuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.SPRING

                // This Axle is built without apply, so it gets no weight pair here.
                axle = arrayListOf(
                    Axle(1)
                )

            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 3500
                            loaded = 8490
                        }
                    }
                )
                // The pressure pair 1.28 to 4.12 spans 2.84, against an axle weight span of 8490 −
                // 3500 = 4990.
                pressureData = CalibrationPressureData().apply {
                    empty = 1.28f
                    loaded = 4.12f
                }
                alsId = "000003"
            }
        )
    }


    /**
     * Trailer-model sample whose kind comes from trailerType. One AIR circuit on sensor 000003
     * holds three axles, and the first of them is flagged isLazy.
     */
    fun getTrailer(): Trailer = Trailer().apply {
        trailerType = TrailerType.SEMITRAILER
        name = "Прицеп №1"
        description = "К 222 КК 36"

        sensors = arrayListOf(
            ALSensor(name = "AWS_03", mac = "FF:33:63:21:99:AB").apply {
                idSensor = "000003"
            }
        )

        axleCircuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 1700
                            loaded = 6730
                        }
                        isLazy = true
                    },
                    Axle(2).apply {
                          weightData = CalibrationWeightData().apply {
                             empty = 1780
                             loaded = 6820
                         }
                    },
                    Axle(3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 1850
                            loaded = 7000
                        }
                    }
                )

                // One pressure pair, 0.8 to 4.21, covers all three axles. Their empty weights
                // total 1700 + 1780 + 1850 = 5330 and their loaded weights 6730 + 6820 + 7000 =
                // 20550.
                pressureData = CalibrationPressureData().apply {
                    empty = 0.8f
                    loaded = 4.21f
                }
                alsId = "000003"
            }
        )
    }

    /**
     * Same axles and weights as getTrailer, but split into three single-axle circuits, each on its
     * own sensor 000005, 000006 or 000007. All three use the pressure pair 0.5 to 3.0, so each
     * axle is calibrated against its own sensor.
     */
    fun getTrailer2(): Trailer = Trailer().apply {
        trailerType = TrailerType.SEMITRAILER
        name = "Прицеп №1"
        description = "К 222 КК 36"
        sensors = arrayListOf(
            ALSensor(name = "AWS_05", mac = "FF:33:63:21:99:AB").apply {
                idSensor = "000005"
            },
            ALSensor(name = "AWS_06", mac = "FF:33:63:21:99:AB").apply {
                idSensor = "000006"
            },
            ALSensor(name = "AWS_07", mac = "FF:33:63:21:99:AB").apply {
                idSensor = "000007"
            }
        )

        axleCircuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 1700
                            loaded = 6730
                        }
                        isLazy = true
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 0.5f
                    loaded = 3.0f
                }
                alsId = "000005"

            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 1780
                            loaded = 6820
                        }
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 0.5f
                    loaded = 3.0f
                }
                alsId = "000006"
            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 1850
                            loaded = 7000
                        }
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 0.5f
                    loaded = 3.0f
                }

                alsId = "000007"
            }
        )
    }


    /**
     * Vehicle VAN sample shaped like getTracktor, with three AIR single-axle circuits, the same
     * weights and the same 1.0 to 2.5 pressure pairs. Only the sensors differ, here 000005, 000006
     * and 000007.
     */
    fun getTracktorVVV(): Vehicle = Vehicle().apply {
        vehicleType = VehicleType.VAN
        name = "My vehicle"
        description = "A 111 AA 36"
        sensors = arrayListOf(
            ALSensor(
                name = "AWS_05",
                mac = "FF:01:86:25:99:AB"
            ).apply {
                idSensor = "000005"
            },
            ALSensor(
                name = "AWS_06",
                mac = "FF:01:86:27:99:AB"
            ).apply {
                idSensor = "000006"
            },
            ALSensor(
                name = "AWS_07",
                mac = "FF:01:86:27:99:AB"
            ).apply {
                idSensor = "000007"
            }
        )
        // Circuit order follows sensor order: the first circuit reads 000005, the second 000006
        // and the third 000007, and all three pass num 0.
        axleCircuits = arrayListOf(
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(1).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 5000
                            loaded = 7500
                        }
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }
                alsId = "000005"

            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(2).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 2500
                            loaded = 6250
                        }
                        isLazy = true
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }

                alsId = "000006"
            },
            AxleCircuit(0).apply {
                suspension = SuspensionType.AIR

                axle = arrayListOf(
                    Axle(3).apply {
                        weightData = CalibrationWeightData().apply {
                            empty = 2500
                            loaded = 6250
                        }
                    }
                )

                pressureData = CalibrationPressureData().apply {
                    empty = 1.0f
                    loaded = 2.5f
                }

                alsId = "000007"
            }
        )
    }
}
