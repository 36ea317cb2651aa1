#!/usr/bin/env python3
"""Makes the stand-in art: one solid shape per image, in colours that tell them apart.
XML where the code only shows an image; a small PNG where code decodes it as a bitmap. Run from the root."""
import math, struct, zlib

RES = 'src/main/res/'
PALETTE = ['#E53935', '#8E24AA', '#3949AB', '#039BE5', '#00897B', '#43A047', '#C0CA33', '#FFB300', '#F4511E',
           '#6D4C41', '#546E7A', '#D81B60', '#5E35B1', '#1E88E5', '#00ACC1', '#7CB342', '#FDD835', '#FB8C00',
           '#757575', '#AD1457', '#283593', '#00695C', '#9E9D24', '#4E342E']

def polygon(n, r=10, turn=-90):
    pts = [(12 + r * math.cos(math.radians(turn + 360 * i / n)), 12 + r * math.sin(math.radians(turn + 360 * i / n))) for i in range(n)]
    return 'M' + 'L'.join('%.1f,%.1f' % p for p in pts) + 'z'

CIRCLE = 'M12,2a10,10 0,1 1,0,20a10,10 0,1 1,0,-20z'
SHAPES = [CIRCLE, polygon(4, 10, -45), polygon(3), polygon(4), polygon(5), polygon(6), polygon(3, 10, 90), polygon(8)]

def vector(path, color, size=24):
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<vector xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:width="%ddp" android:height="%ddp" android:viewportWidth="24" android:viewportHeight="24">\n'
            '    <path android:fillColor="%s" android:pathData="%s" />\n</vector>\n' % (size, size, color, path))

def shape(color, w=24, h=None, oval=False, corners=0):
    inner = '<size android:width="%ddp" android:height="%ddp" /><solid android:color="%s" />' % (w, h or w, color)
    if corners: inner += '<corners android:radius="%ddp" />' % corners
    return ('<shape xmlns:android="http://schemas.android.com/apk/res/android"%s>%s</shape>\n'
            % (' android:shape="oval"' if oval else '', inner))

def selector(pressed, normal):
    return ('<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <item android:state_pressed="true">%s</item>\n    <item>%s</item>\n</selector>\n' % (pressed.strip(), normal.strip()))

def write(name, text):
    with open(RES + 'drawable/' + name + '.xml', 'w') as f: f.write(text)

# places, as PlacesMap lists them, then the route marks
places = ['ic_work', 'ic_home', 'ic_school', 'ic_other', 'ic_cafe', 'ic_streetfood', 'ic_sports', 'ic_love', 'ic_toys',
          'ic_yoga', 'ic_gym', 'ic_bank', 'ic_market', 'ic_gas', 'ic_hospital', 'ic_cinema', 'ic_station', 'ic_hotel',
          'ic_park', 'ic_beautysaloon', 'ic_finish', 'ic_marker', 'ic_empty_marker', 'ic_road']
for i, name in enumerate(places):
    write(name, vector(SHAPES[i % len(SHAPES)], PALETTE[i]))
# bottom navigation: tinted by its state, so told apart by shape
for i, name in enumerate(['ic_nav_map', 'ic_nav_drive', 'ic_nav_groups', 'ic_nav_places', 'ic_nav_settings']):
    write(name, vector(SHAPES[i], '#FF000000'))
# driving incidents, other icons
for name, path, color in [('hard_braking', SHAPES[2], '#E53935'), ('rapid_acceleration', SHAPES[3], '#FB8C00'),
                          ('over_speed_2_v', SHAPES[4], '#8E24AA'), ('phone_use', SHAPES[1], '#1E88E5'),
                          ('compass', SHAPES[3], '#00897B'), ('connect_circles', SHAPES[5], '#3949AB'),
                          ('ic_telematics_map_geo', SHAPES[0], '#039BE5'), ('ic_telematics_motion', SHAPES[2], '#FB8C00'),
                          ('ic_telematics_background_tracking', SHAPES[1], '#8E24AA'), ('ic_telematics_ok', SHAPES[0], '#43A047'),
                          ('ic_tracking_sdk_status_bar', SHAPES[0], '#FFFFFFFF'),
                          ('arrow_white_left', 'M16,4L6,12L16,20z', '#FFFFFFFF'), ('arrow_right', 'M8,4L18,12L8,20z', '#FF9E9E9E'),
                          ('close_white', 'M5,3L12,10L19,3L21,5L14,12L21,19L19,21L12,14L5,21L3,19L10,12L3,5z', '#FFFFFFFF'),
                          ('zoom_in', 'M10,3h4v7h7v4h-7v7h-4v-7h-7v-4h7z', '#FF424242'), ('zoom_out', 'M3,10h18v4h-18z', '#FF424242')]:
    write(name, vector(path, color))
for name in ['red_big_attention', 'sos_alert_send_pic']:
    write(name, vector(SHAPES[2], '#E53935' if name[0] == 'r' else '#D50000', 48))
for name, color, size, oval in [('add_member_green', '#43A047', 48, True), ('add_member_orange', '#FF8A00', 48, True),
                                ('green_big_check', '#43A047', 48, True), ('invisible_avatar', '#9E9E9E', 48, True),
                                ('sos_avatar_drawable', '#D50000', 48, True), ('white_oval', '#FFFFFFFF', 48, True),
                                ('circle_24dp', '#FFFFFFFF', 24, True), ('onboarding_icon', '#6C3FD1', 64, True),
                                ('ic_launcher', '#6C3FD1', 24, True)]:
    write(name, shape(color, size, oval=oval))
write('battery_0_black', shape('#FF212121', 24, 12, corners=2))
write('alert_dialog_background', shape('#FFFFFFFF', 24, corners=16))
write('dialog_selected_background', shape('#FFE8DEF8', 24, corners=8))
write('city_background', shape('#FFB3E5FC', 320, 120))
for i, color in enumerate(['#FFEDE7F6', '#FFE3F2FD', '#FFE8F5E9']):
    write('onboarding_background_%d' % (i + 1), shape(color, 320, 480))
for i, name in enumerate(['ic_telematics_dialog_location_10', 'ic_telematics_dialog_location_9', 'ic_telematics_dialog_storage_10',
                          'ic_telematics_dialog_activity_10', 'ic_wizard_autostart_default', 'ic_wizard_autostart_huawei',
                          'ic_wizard_autostart_xiaomi', 'ic_wizard_notifications_default', 'ic_wizard_power_management_default',
                          'ic_wizard_power_management_xiaomi']):
    write(name, shape(['#FFBBDEFB', '#FFC8E6C9', '#FFFFE0B2', '#FFE1BEE7', '#FFB2DFDB'][i % 5], 240, 120, corners=8))
write('close_button_selector', selector(shape('#FF616161', 32, oval=True), shape('#FFBDBDBD', 32, oval=True)))
write('hide_button_selector', selector(shape('#FF616161', 32, corners=6), shape('#FF90A4AE', 32, corners=6)))

# bitmaps
def png(path, w, h, color, inside):
    r, g, b = (int(color[i:i + 2], 16) for i in (1, 3, 5))
    rows = b''.join(b'\0' + b''.join(bytes((r, g, b, 255)) if inside(x + .5, y + .5) else b'\0\0\0\0' for x in range(w)) for y in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    with open(RES + path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def disc(size):
    return lambda x, y: (x - size / 2) ** 2 + (y - size / 2) ** 2 <= (size / 2) ** 2

def pin(x, y):  # 96 x 112: a round head over a point, as MarkerHelper's anchor (0.5, 0.91) and avatar circle expect
    return (x - 48) ** 2 + (y - 48) ** 2 <= 46 ** 2 or (y >= 80 and abs(x - 48) <= (104 - y) * 0.9)

avatars = ['white_boy', 'white_man', 'white_granddad', 'white_girl', 'white_woman', 'white_granny', 'black_boy', 'black_man',
           'black_granddad', 'black_girl', 'black_woman', 'black_granny', 'spider_man', 'batman', 'deadpool',
           'captain_america', 'ant_man', 'iron_man']
for i, name in enumerate(avatars):
    png('drawable-nodpi/%s.png' % name, 64, 64, PALETTE[i], disc(64))
png('drawable-nodpi/empty_avatar.png', 64, 64, '#BDBDBD', disc(64))
png('drawable-nodpi/people_map_counter_white.png', 96, 112, '#FFFFFF', pin)
png('drawable-nodpi/place_map_counter.png', 96, 112, '#6C3FD1', pin)
png('drawable-nodpi/sos_map_icon.png', 32, 32, '#D50000', disc(32))
png('drawable-nodpi/map_hard_braking.png', 40, 40, '#E53935', disc(40))
png('drawable-nodpi/map_rapid_acceleration.png', 40, 40, '#FB8C00', lambda x, y: abs(x - 20) + abs(y - 20) <= 20)
png('drawable-nodpi/map_phone_use.png', 40, 40, '#1E88E5', lambda x, y: 4 <= x <= 36 and 4 <= y <= 36)
png('drawable-nodpi/ic_tracking_sdk_notification.png', 128, 128, '#00897B', disc(128))
png('mipmap-mdpi/ic_launcher.png', 48, 48, '#6C3FD1', disc(48))
